/*
 * Mutators change this vector in place and return it, so a.subtract(b) alters a; callers that need
 * the old value copy it first with set or new Vec2.
 */
package unnamed;

/**
 * A 2D point or vector. The mutators return this, so calls chain.
 */
public class Vec2 {
    public float x;
    public float y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vec2 set(Vec2 v) {
        return set(v.x, v.y);
    }

    public Vec2 setAll(float value) {
        return set(value, value);
    }

    /**
     * Adds the same amount to both components: (1, 2).add(3) gives (4, 5).
     */
    public Vec2 add(float value) {
        return set(x + value, y + value);
    }

    public Vec2 subtract(Vec2 v) {
        return set(x - v.x, y - v.y);
    }

    public Vec2 mul(float scaleX, float scaleY) {
        return set(x * scaleX, y * scaleY);
    }

    public Vec2 scale(float factor) {
        return mul(factor, factor);
    }

    public Vec2 div(Vec2 v) {
        // Divides component by component; a zero component in v gives infinity or NaN.
        return set(x / v.x, y / v.y);
    }

    /**
     * A zero vector stays zero.
     */
    public Vec2 normalize() {
        // Example: (3, 4) has length 5 and becomes (0.6, 0.8).
        float length = (float) Math.sqrt(x * x + y * y);
        // The zero check avoids scaling by 1 / 0, which would turn (0, 0) into NaN.
        return length == 0 ? this : scale(1 / length);
    }

    public float distanceTo(Vec2 v) {
        return distance(this, v);
    }

    public static float distance(Vec2 a, Vec2 b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Whether (px, py) lies in the width x height box whose lower-left corner is this point. All
     * four edges are inclusive.
     */
    public boolean isWithin(float width, float height, float px, float py) {
        // Needs a non-negative width and height; with a negative one no point lies within.
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
