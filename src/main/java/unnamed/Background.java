/*
 * Keeps one sprite built from the last region given to setTexture and draws it either over the
 * whole screen or as an offset box. setTexture must run before either draw, or sprite is still
 * null.
 */
package unnamed;

/**
 * The full-screen picture behind the game.
 */
public class Background {
    private Sprite sprite;

    public void setTexture(TextureRegion region) {
        sprite = new Sprite(region);
    }

    /**
     * Fills the screen, inside the batch's begin and end.
     */
    public void draw(Batch batch) {
        // The bounds are reset from the current screen size on every call, so a changed screen
        // size is picked up on the next frame.
        SpriteDrawer.setBounds(sprite, 0, 0, Game.graphics.getWidth(), Game.graphics.getHeight());
        sprite.draw(batch);
    }

    /**
     * Draws the picture as a width x height box moved by (offsetX, offsetY). It opens and closes
     * Game2.batch itself.
     */
    public void drawOffset(float offsetX, float offsetY, float width, float height) {
        Game2.batch.begin();
        SpriteDrawer.setBounds(sprite, offsetX, offsetY, width, height);
        sprite.draw(Game2.batch);
        Game2.batch.end();
    }
}
