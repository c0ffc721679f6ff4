/*
 * Converts from what callers think in to what Sprite and GameEntity store: a screen box into a
 * position and scale, and a screen point into world coordinates centred on the middle of the
 * screen.
 */
package unnamed;

/**
 * Places sprites and entities by their box on screen, and holds the UI scale.
 */
public class SpriteDrawer {
    /**
     * Screen width over 800; NewRecordPanel sets it.
     */
    public static float scale;

    /**
     * Scales the sprite so the box drawn is (x, y, width, height). Since the scale applies to the
     * position too, the position is divided by it: a 200 width over a 50-wide sprite gives scale
     * 4, so x 40 is set as 10.
     */
    public static void setBounds(Sprite sprite, float x, float y, float width, float height) {
        float scaleX = width / sprite.getWidth();
        float scaleY = height / sprite.getHeight();
        // The position is divided before the scale is set, because Sprite multiplies the position
        // by the scale when drawing. A zero width makes the scale 0 and the divided x infinite or
        // NaN.
        sprite.setPosition(x / scaleX, y / scaleY);
        sprite.setScale(scaleX, scaleY);
    }

    /**
     * Centres the entity on screen point (x, y), the reverse of GameEntity.getScreenPosition.
     * Example: worldHalfSize (10, 10) and screenHalfSize (400, 300) put (600, 300) at (5, 0).
     */
    public static void setPosition(GameEntity entity, float x, float y) {
        // The screen coordinate is taken in half-sizes from the centre, then multiplied by the
        // world half-size: y 0 gives -worldHalfSize.y.
        entity.position.set((x / Game2.screenHalfSize.x - 1) * Game2.worldHalfSize.x, (y / Game2.screenHalfSize.y - 1) * Game2.worldHalfSize.y);
    }
}
