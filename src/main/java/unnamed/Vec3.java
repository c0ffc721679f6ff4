/*
 * Holds three mutable float components with shared unit-axis constants; len gives the Euclidean
 * length, so (3, 4, 0) gives sqrt(9 + 16 + 0) = 5.
 */
package unnamed;

/**
 * A 3D vector: a position, a box size or a rotation axis.
 */
public class Vec3 {
    public static final Vec3 X = new Vec3(1, 0, 0);
    public static final Vec3 Y = new Vec3(0, 1, 0);
    public static final Vec3 Z = new Vec3(0, 0, 1);

    public float x;
    public float y;
    public float z;

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }
}
