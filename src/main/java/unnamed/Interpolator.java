package unnamed;

/**
 * Marks a path a region's motion can follow (TextureRegion.path).
 */
public interface Interpolator {
}
