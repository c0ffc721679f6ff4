/*
 * Offers only Linear, which blends neighbouring texels for smooth scaling.
 */
package unnamed;

/**
 * How a texture is sampled when drawn smaller or larger than its pixels.
 */
public enum TextureFilter {
    Linear
}
