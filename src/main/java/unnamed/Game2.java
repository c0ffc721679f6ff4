package unnamed;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * The game's central class: the libGDX ApplicationListener that FruitSwordApp hosts. It holds the
 * objects the screens share and hands each frame to the current screen.
 */
public class Game2 implements ApplicationListener {
    /** The hosting activity, for its strings and its UI thread. */
    public static Context context;

    @Override
    public void create() {
        context = (Context) Gdx.app;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
