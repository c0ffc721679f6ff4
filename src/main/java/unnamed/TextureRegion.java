/*
 * Describes a rectangle of a CachedTexture by pixel offset and size; Sprite reads its width and
 * height once to fix its box. The constructors cover a whole texture, a top-left crop and a copy.
 */
package unnamed;

/**
 * A rectangle of a texture in pixels, y measured down from the top of the image.
 */
public class TextureRegion {
    final CachedTexture texture;
    int x;
    int y;
    int width;
    int height;
    /**
     * A path for the region's motion; GameAssets sets one, nothing reads it yet.
     */
    public Interpolator path;

    public TextureRegion(CachedTexture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The whole texture.
     */
    public TextureRegion(CachedTexture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    /**
     * width x height at the top-left corner.
     */
    public TextureRegion(CachedTexture texture, int width, int height) {
        // Example: width 64 and height 32 cover pixels 0-63 across and 0-31 down from the top.
        this(texture, 0, 0, width, height);
    }

    public TextureRegion(TextureRegion region) {
        // Copies the numbers but shares the texture, so changing the copy's rectangle leaves the
        // original alone.
        this(region.texture, region.x, region.y, region.width, region.height);
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }
}
