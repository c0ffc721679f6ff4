/*
 * ProgressBar is a sprite that fills a box given by left, top, width and height, scaling its
 * texture to fit. animate moves progress by speed, clamps it between 0 and maxProgress, grows the
 * box in proportion and centres it on Game2.center before drawing. draw recomputes scale and
 * position from the stored box each time.
 */
package unnamed;

public class ProgressBar extends Sprite {

    float left;
    float top;
    float width;
    float height;
    float progress;
    float maxProgress;
    float speed;

    public ProgressBar(TextureRegion region) {
        super(region);
    }

    public void setBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        // Position is the corner divided by the scale: a 64x32 texture given box (10, 20, 128, 64)
        // gets scale 2 and position (5, 10).
        final float xScale = width / getWidth();
        final float yScale = height / getHeight();
        float xRender = left / xScale;
        float yRender = top / yScale;

        setPosition(xRender, yRender);
        setScale(xScale, yScale);
    }

    /**
     * Leaves maxProgress alone. maxProgress starts at 0, so until setRange sets it, animate holds
     * progress at 0.
     */
    public void setProgressSpeed(float progress, float speed) {
        this.progress = progress;
        this.speed = speed;
    }

    public void setRange(float progress, float maxProgress, float speed) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.speed = speed;
    }

    public void animate(Batch batch, float deltaTime) {
        progress += speed * deltaTime;

        // A negative speed shrinks the bar until it stops at 0.
        if (progress < 0) progress = 0;

        if (progress > maxProgress) progress = maxProgress;

        // Size grows with progress, and the bar is centred on Game2.center. At progress 0,
        // width and height are 0.
        width = getWidth() * SpriteDrawer.scale * progress;
        height = getHeight() * SpriteDrawer.scale * progress;
        // Example: a texture 64 wide at SpriteDrawer.scale 2 and progress 0.5 gives width 64, so
        // with centre x 200 the left edge is 168.
        left = Game2.center.x - width / 2;
        top = Game2.center.y - height / 2;
        SpriteDrawer.setBounds(this, left, top, width, height);

        draw(batch);
    }

    @Override
    public void draw(Batch batch) {
        final float xScale = width / getWidth();
        final float yScale = height / getHeight();
        float xRender = left / xScale;
        float yRender = top / yScale;

        setPosition(xRender, yRender);
        setScale(xScale, yScale);

        super.draw(batch);
    }

    /**
     * Points on the edges count as inside.
     */
    public boolean containsPoint(float x, float y) {
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    public boolean containsBothPoints(float x1, float y1, float x2, float y2) {
        return containsPoint(x1, y1) && containsPoint(x2, y2);
    }

}
