/*
 * Counts in static fields; reset clears only the round's count, never FruitStats.cut.
 */
package unnamed;

/**
 * Slices of the running round; each one also counts towards the lifetime cut total.
 */
public class SliceStats {
    static int slices;

    public static void reset() {
        slices = 0;
    }

    public static void recordSlice() {
        slices++;
        FruitStats.cut++;
    }
}
