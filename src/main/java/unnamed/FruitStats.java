/*
 * Both totals stay zero until restore runs, and restore replaces both values together. There is no
 * other setter.
 */
package unnamed;

/**
 * Lifetime fruit totals, restored from and saved to the settings by GameSettings.
 */
public class FruitStats {
    static int cut;
    static int issued;

    public static void restore(int cutTotal, int issuedTotal) {
        cut = cutTotal;
        issued = issuedTotal;
    }

    public static int cutTotal() {
        return cut;
    }

    public static int issuedTotal() {
        return issued;
    }
}
