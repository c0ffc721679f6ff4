/*
 * Holds one emitter's placement and particle settings in mutable fields.
 */
package unnamed;

/**
 * Where and how a BombListener emits, in screen pixels: its point, turned by a cosine and sine,
 * and the spread angle (degrees) and speed (pixels per second, before SpriteDrawer.scale) of the
 * particles it sends out. Transform and target are set through this one object.
 */
public class Joint {
    static final float DEFAULT_ANGLE = 40;
    static final float DEFAULT_SPEED = 60;

    float x;
    float y;
    /**
     * cos 1 and sin 0 mean no turn until set supplies one.
     */
    float cos = 1;
    float sin;
    float angle = DEFAULT_ANGLE;
    float speed = DEFAULT_SPEED;

    /**
     * {x, y, cos, sin}: the point and the turn of its owner.
     */
    public void set(float[] transform) {
        // transform needs at least four entries; angle and speed are left as they were.
        x = transform[0];
        y = transform[1];
        cos = transform[2];
        sin = transform[3];
    }

    /**
     * {x, y}: the point to play at, unturned.
     */
    public void setTarget(float[] point) {
        x = point[0];
        y = point[1];
        // Clears any turn set earlier, so the point is used as given.
        cos = 1;
        sin = 0;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
