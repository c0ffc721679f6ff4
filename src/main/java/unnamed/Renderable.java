/*
 * Lets Game2 treat every screen alike: it draws each through renderBackground and then render,
 * forwards touches and keys, and reports when the screen is hidden or the application paused.
 */
package unnamed;

/**
 * A screen as Game2 drives it: each frame renderBackground then render, and the touches and keys
 * in libGDX's InputProcessor forms (y grows downwards). BaseScreen gives the defaults.
 */
public interface Renderable {

    void renderBackground(float delta);

    void render(float delta);

    /**
     * pointer tells fingers apart in multi-touch; as in libGDX, returning true marks the event as
     * handled.
     */
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean keyDown(int keyCode);

    boolean keyUp(int keyCode);

    /**
     * The screen is left for another one.
     */
    void hide();

    /**
     * The application goes to the background.
     */
    void pause();
}
