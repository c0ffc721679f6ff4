/*
 * Only size is kept. clear and dispose both set it back to zero.
 */
package unnamed;

/**
 * Buffers kept for reuse between model loads; size counts the ones held.
 */
public class BufferPool {
    public int size;

    /**
     * @param capacity how many buffers the pool expects to hold
     */
    public BufferPool(int capacity) {
    }

    public void clear() {
        size = 0;
    }

    public void dispose() {
        clear();
    }
}
