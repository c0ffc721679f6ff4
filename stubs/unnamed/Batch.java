// Stand-in for the GPU sprite batch: it takes begin, the draws and end, and puts no pixels.
package unnamed;

public class Batch {

    public void begin() {
    }

    public void end() {
    }

    /**
     * A region into the box (x, y, width, height), rotated by degrees about the box's centre,
     * tinted by colour with its alpha multiplied by alpha.
     */
    public void draw(TextureRegion region, float x, float y, float width, float height, float rotation, boolean flipX, boolean flipY, Mode colour, float alpha) {
    }

    /**
     * A whole texture at position with size times scale, rotated by degrees.
     */
    public void drawTexture(CachedTexture texture, Vec2 position, Vec2 size, Vec2 scale, float rotation, Mode colour) {
    }
}
