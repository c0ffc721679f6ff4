/*
 * Mover is a sprite that moves in a straight line from a start point to a target over a set time,
 * and it draws itself on each step. startMove fixes the velocity, and advance counts the remaining
 * time down and steps the position. When the time runs out it snaps to the target, where a waiting
 * mover also jitters vertically until its pause runs out. width and height give the size to show,
 * and updateScale turns them into sprite scale. The hit tests use the same box at the current
 * position.
 */
package unnamed;

public class Mover extends Sprite {

    float pauseTimer;
    float velocityX;
    float velocityY;
    float duration;
    float speed;

    float baseWidth;
    float width;
    float height;

    Vec2 position = new Vec2();
    Vec2 target = new Vec2();

    boolean waiting = false;

    public Mover(TextureRegion region) {
        super(region);
        // The one-argument form sizes a square from the region's height, so a 32x16 region gives a
        // 16x16 box.
        baseWidth = region.getRegionHeight();
        width = baseWidth;
        height = baseWidth;
        updateScale();
    }

    public Mover(TextureRegion region, float edge) {
        super(region);
        width = edge;
        height = edge;
        baseWidth = edge;
        updateScale();
    }

    public Mover(TextureRegion region, float width, float height) {
        super(region);
        this.width = width;
        this.height = height;
        this.baseWidth = width;
        updateScale();
    }

    /**
     * Scale maps the sprite's own size onto the box: a sprite 16 wide shown 48 wide gets x scale
     * 3.
     */
    protected void updateScale() {
        setScale(width / getWidth(), height / getHeight());
    }

    public boolean contains(float x, float y) {
        return position.isWithin(width, height, x, y);
    }

    public boolean containsPointAndTarget(float x, float y, Vec2 otherTarget) {
        return position.isWithin(width, height, x, y) && position.isWithin(width, height, otherTarget.x, otherTarget.y);
    }

    public boolean containsBothPoints(float x1, float y1, float x2, float y2) {
        boolean hit;
        if (position.isWithin(width, height, x1, y1) && position.isWithin(width, height, x2, y2)) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Flips the sprite horizontally while the point is inside, and flips it back when the point
     * leaves.
     */
    public void setHovered(float x, float y) {
        super.setFlipX(this.contains(x, y));
    }

    /**
     * Reports the target's y, not the current position.
     */
    @Override
    public float getY() {
        return target.y;
    }

    public void resize(float width, float height) {
        this.width = width;
        this.height = height;
        updateScale();
    }

    /**
     * dt must be above zero. From (0,0) to (100,50) over 2 gives velocity (50,25), so advance(0.5)
     * moves 25 and 12.5.
     */
    public void startMove(float fromX, float fromY, float toX, float toY, float dt) {
        position.set(fromX, fromY);
        target.set(toX, toY);
        duration = dt;
        speed = 1;
        velocityX = (toX - fromX) / dt;
        velocityY = (toY - fromY) / dt;
        waiting = false;
    }

    public Vec2 getPosition() {
        return position;
    }

    public boolean isMoving() {
        return duration > 0;
    }

    public void advance(float delta) {
        if (duration > 0) {
            duration -= delta;
            // The final step lands exactly on the target rather than stepping past it with the
            // leftover time.
            if (duration <= 0) {
                position.set(target);
            } else {
                position.x += velocityX * delta;
                position.y += velocityY * delta;
            }
        } else {
            position.set(target);

            if (waiting) {
                pauseTimer -= delta;
                if (pauseTimer > 0) {
                    // While the pause lasts, y is reset on each call to the target's y plus
                    // MathHelper.randomWithin of half the height, and x stays on the target.
                    position.y = target.y + MathHelper.randomWithin(height / 2);
                } else {
                    waiting = false;
                }
            }
        }

        // The sprite position is the mover's position divided by spriteWidth and spriteHeight, and
        // the mover draws to Game2.batch on every call, moving or not.
        setPosition(position.x / spriteWidth, position.y / spriteHeight);
        dirty = true;
        draw(Game2.batch);
    }

}
