/*
 * Keeps a sprite's drawing state and hands it to a Batch on each draw. The scaled box is cached
 * and worked out again only after setPosition or setScale mark it dirty; rotation, region, colour
 * and flips go straight to the batch, so changing them needs no recompute. SpriteDrawer.setBounds
 * places a sprite by dividing the position by the scale before setting both.
 */
package unnamed;

/**
 * A texture region drawn at a position, scale and rotation. getWidth and getHeight give the
 * unscaled size, which is the first region's. The scale applies to the position too: the box drawn
 * is (x, y, width, height) times the scale.
 */
public class Sprite {
    private TextureRegion region;
    private final float width;
    private final float height;
    private float x;
    private float y;
    /**
     * The x scale.
     */
    protected float spriteWidth = 1;
    /**
     * The y scale.
     */
    protected float spriteHeight = 1;
    private float rotation;
    private boolean flipX;
    private boolean flipY;
    /**
     * An own copy of white, so setColor and setAlpha never change the shared Mode.WHITE.
     */
    private final Mode color = new Mode(Mode.WHITE);
    /**
     * Set when the box drawn must be worked out again; the next draw clears it.
     */
    protected boolean dirty = true;
    private float drawX;
    private float drawY;
    private float drawWidth;
    private float drawHeight;

    public Sprite(TextureRegion region) {
        this.region = region;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * The bottom of the box drawn.
     */
    public float getY() {
        return y * spriteHeight;
    }

    /**
     * Sets the position before scaling.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        dirty = true;
    }

    public void setScale(float scaleX, float scaleY) {
        spriteWidth = scaleX;
        spriteHeight = scaleY;
        dirty = true;
    }

    /**
     * Turns by degrees, counter-clockwise, about the centre of the box.
     */
    public void rotate(float degrees) {
        rotation += degrees;
    }

    /**
     * Sets the rotation in degrees.
     */
    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /**
     * Shows another region in the same box.
     */
    public void setRegion(TextureRegion region) {
        // The box stays sized from the first region: a 32x32 region swapped for a 64x64 one is
        // still drawn at 32x32 times the scale, squeezed to fit.
        this.region = region;
    }

    public void setColor(Mode colour) {
        color.set(colour);
    }

    public void setAlpha(float alpha) {
        // Changes only this sprite's alpha; a later setColor replaces it with the new colour's
        // alpha.
        color.alpha = alpha;
    }

    public void setFlip(boolean x, boolean y) {
        flipX = x;
        flipY = y;
    }

    public void setFlipX(boolean x) {
        flipX = x;
    }

    /**
     * Draws into a batch between its begin and end.
     */
    public void draw(Batch batch) {
        // A factor of 1 leaves the colour's own alpha.
        drawWithAlpha(batch, 1);
    }

    /**
     * Draws with the colour's alpha multiplied by alpha.
     */
    public void drawWithAlpha(Batch batch, float alpha) {
        // Example: position (10, 5), a 50 x 20 region and scale 4 give the box (40, 20, 200, 80).
        if (dirty) {
            drawX = x * spriteWidth;
            drawY = y * spriteHeight;
            drawWidth = width * spriteWidth;
            drawHeight = height * spriteHeight;
            dirty = false;
        }
        batch.draw(region, drawX, drawY, drawWidth, drawHeight, rotation, flipX, flipY, color, alpha);
    }
}
