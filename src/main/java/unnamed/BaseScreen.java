/*
 * Base class for the game's screens. initialize copies the shared batches, camera, GL handle and
 * game object from Game2 and Game into static fields, which stay null until it runs, so it has to
 * be called before any screen renders. The input entry points forward to the on-prefixed handlers,
 * whose defaults, like the lifecycle methods, do nothing and return false. Two helpers map screen
 * coordinates to a −1..1 range about the centre.
 */
package unnamed;

public abstract class BaseScreen implements Renderable {

    /**
     * Shared scratch point; GameScreen stores the hit fruit's screen position in it.
     */
    public static Vec2 touchPoint = new Vec2();
    public static Camera viewport;
    public static Batch renderer;
    public static Game2 game;
    public static Batch uiRenderer;
    public static GlApi glApi;

    public static void initialize(Game2 sharedGame) {
        renderer = Game2.batch;
        uiRenderer = Game2.uiBatch;
        game = sharedGame;
        glApi = Game.gl;
        viewport = Game2.camera;
    }

    public boolean onKeyDown(int keyCode) {
        return false;
    }

    public boolean onKeyUp(int keyCode) {
        return false;
    }

    public void update(float deltaTime) {
    }

    public void reset() {
    }

    public boolean onTouchDragged(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean onTouchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean onTouchDown(int screenX, int screenY, int pointer) {
        return false;
    }

    public void pause() {
    }

    public void renderBackground(float delta) {
    }

    /**
     * The InputProcessor forms hand on to the handlers above, so a screen overrides either form.
     * A drag carries no button; 0 is passed.
     */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return onTouchDown(screenX, screenY, pointer);
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return onTouchDragged(screenX, screenY, pointer, 0);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return onTouchUp(screenX, screenY, pointer, button);
    }

    public boolean keyDown(int keyCode) {
        return onKeyDown(keyCode);
    }

    public boolean keyUp(int keyCode) {
        return onKeyUp(keyCode);
    }

    public void hide() {
    }

    public void dispose() {
    }

    /**
     * Maps a screen y to −1..1 around the centre without flipping: with height 800, screenY 600
     * gives (600 − 400) / 400 = 0.5 and screenY 0 gives −1. The half-height is an int, so an odd
     * height rounds down.
     */
    public static float toNormalizedY(float screenY) {
        int halfHeight = Game.graphics.getHeight() / 2;
        return (screenY - halfHeight) / halfHeight;
    }

    /**
     * Same mapping along x, using half the screen width.
     */
    public static float toNormalizedX(float screenX) {
        int halfWidth = Game.graphics.getWidth() / 2;
        return (screenX - halfWidth) / halfWidth;
    }
}
