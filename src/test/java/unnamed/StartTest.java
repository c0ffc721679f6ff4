/*
 * Drives the game through GameRunner from its first frame to a paused round. Each step waits on
 * the static Game2.screen that the step before it left, so the steps only work in this order. The
 * frames and state are shared through Game2 and GameScreen2 statics: the menu, the world, the HUD
 * and the fruit list. print reports each step from those same statics.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.instlight.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as a user sees it, and the README's start command: FruitSwordApp opens the game inside
 * the ad wrapper, the loading frame, the 1.6 s intro, the menu, a slice of the big button, a few
 * frames of the round it starts and its pause.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The asserts check where things are and what state they are in. The print lines give a
     * readable trace of the run.
     */
    @Test
    public void loadingThenIntroThenMenuThenRound() {
        GameRunner run = new GameRunner();
        run.frames(1, 20);
        ViewGroup content = run.app.findViewById(android.R.id.content);
        RelativeLayout wrapper = (RelativeLayout) content.getChildAt(0);
        // The game's GL view must be the first child of the first view under the activity content,
        // which proves the wrapper sits between them.
        assertSame(run.graphics.getView(), wrapper.getChildAt(0));
        assertSame(run.app, Game2.context);
        // The first screen shown is the render-sync one, before any asset has loaded.
        assertTrue(Game2.screen instanceof RenderSyncScreen);
        print("start", Gdx.app.getApplicationListener().getClass().getSimpleName() + " inside "
                + wrapper.getClass().getSimpleName() + ", first frame");

        run.framesUntil(() -> Game2.screen instanceof IntroScreen, 50);
        // The clock starts only once IntroScreen is current, so introSeconds covers the intro and
        // not the loading.
        long introStart = System.nanoTime();
        print("loaded", "models and textures loaded");
        run.framesUntil(() -> Game2.screen == Game2.menu, 200);
        float introSeconds = (System.nanoTime() - introStart) / 1e9f;
        assertSame(Game2.menu, Game2.screen);
        // The intro may not end before 1.6 s and must end within 5 s of frames.
        assertTrue(introSeconds >= 1.6f && introSeconds < 5f);
        print("menu", "after an intro of " + introSeconds + " s");

        run.frames(5, 20);
        Vec2 big = Game2.menu.buttonGroupCenter;
        // The menu's y counts up from the bottom, while touches count down from the top. For
        // example, with a screen height of 800 and a button y of 300, the swipe starts at y 500.
        run.swipe(big.x, Game2.screenSize.y - big.y, 20, 10);
        print("sliced", "the big button");
        run.framesUntil(() -> Game2.screen == Game2.world, 200);
        // gameOver: the round's GO label has gone.
        run.framesUntil(() -> Game2.world.gameOver && GameScreen2.mainObjects.getSize() > 0, 200);
        run.frames(20, 20);
        // The big button starts mode 0.
        assertEquals(0, Game2.world.modeIndex);
        assertTrue(Game2.world.isPlaying());
        print("round", "a few frames");
        // BACK is what pauses the round; the two frames let the pause take effect before isPlaying
        // is read.
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(2, 20);
        assertFalse(Game2.world.isPlaying());
        print("paused", "BACK");
    }

    /**
     * Only while the world is the current screen does print add the mode, its stage name, the HUD
     * score and the fruit count. On any other screen it prints just the class name. Game2.screen
     * must be non-null at every call.
     */
    static void print(String step, String what) {
        GameScreen2 world = Game2.world;
        System.out.println(step + ": " + what + "; screen " + Game2.screen.getClass().getSimpleName()
                + (Game2.screen == world ? ", mode " + world.modeIndex + " "
                + GameScreen.stageModes[world.modeIndex] + ", score " + Game2.hud.valueText
                + ", fruit in play " + GameScreen2.mainObjects.getSize() : ""));
    }
}
