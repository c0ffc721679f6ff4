/*
 * Holds up to capacity points; clear resets size only, so slots past size keep stale points or
 * null.
 */
package unnamed;

/**
 * The touch points of the current stroke, up to a fixed capacity.
 */
public class PointBuffer {
    final Vec2[] points;
    int size;

    public PointBuffer(int capacity) {
        points = new Vec2[capacity];
    }

    public void clear() {
        size = 0;
    }
}
