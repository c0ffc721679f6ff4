/*
 * Starts at zero with no upper bound, so it wraps to negative past Integer.MAX_VALUE.
 */
package unnamed;

/**
 * A count that its owner raises one at a time.
 */
public class Counter {
    int count;

    public void increment() {
        count++;
    }
}
