package unnamed;

/**
 * Marks a path a region's motion can follow (TextureRegion.p).
 */
public interface Interpolator {
}
