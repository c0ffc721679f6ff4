/*
 * Wraps an int array allocated once at capacity; nothing here grows it.
 */
package unnamed;

/**
 * A list of ints with room for capacity entries from the start.
 */
public class IntList {
    int[] items;

    public IntList(int capacity) {
        items = new int[capacity];
    }
}
