/*
 * Holds one mutable size vector, handed out by reference, so a write to it reaches every entity
 * sharing the Shape.
 */
package unnamed;

/**
 * The bounding box of a model in world units, shared by every entity of one type. Its size is 0
 * until Model.calculateBounds fills it.
 */
public class Shape {
    final Vec3 dimensions = new Vec3(0, 0, 0);

    /**
     * Width (x), height (y) and depth (z).
     */
    public Vec3 getDimensions() {
        return dimensions;
    }
}
