/*
 * Drives the whole game through GameRunner with taps, swipes, touches and key presses, checking
 * screens, round states, the saved best score, the exit dialog and the ad banner. Touch input
 * counts y from the top, while the game places its buttons with y up, so the helpers flip y
 * against Game2.screenSize.y. Each test first reaches the menu. A round's loop runs on the static
 * GameScreen2.gameThread, which is interrupted and cleared before and after each test so that no
 * earlier loop runs on into the next game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.instlight.GameRunner;
import com.instlight.fruitdiaboslash.R;
import com.sellania.advertise.AdCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The game's flow from the start: the menu's modes, pause, game over, exit, and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
    /**
     * The runner for the current test, set by startAtMenu.
     */
    GameRunner run;

    /** Ends a round loop an earlier game left behind: each test's game starts its own. */
    @Before
    @After
    public void endGameLoop() {
        if (GameScreen2.gameThread != null) {
            GameScreen2.gameThread.interrupt();
            // Cleared so the next round starts a thread of its own rather than seeing this one.
            GameScreen2.gameThread = null;
        }
    }

    void startAtMenu() {
        run = new GameRunner();
        // Waits up to 300 frames for the menu, then runs five more before any input is sent.
        run.framesUntil(() -> Game2.screen == Game2.menu, 300);
        run.frames(5, 20);
    }

    /** Slices a menu button (its centre, y up) and plays until its round is past the GO label. */
    void startMode(Vec2 button, int mode) {
        // A short swipe that starts at the button's centre, with y flipped for the touch.
        run.swipe(button.x, Game2.screenSize.y - button.y, 20, 10);
        // Waits for the play screen with its gameOver flag set, then checks the mode and that the
        // round is playing.
        run.framesUntil(() -> Game2.screen == Game2.world && Game2.world.gameOver, 300);
        assertEquals(mode, Game2.world.modeIndex);
        assertTrue(Game2.world.isPlaying());
    }

    /** A tap at (x, y), y up as the game's buttons are placed. */
    void tap(float x, float y) {
        // A swipe of zero length acts as a tap.
        run.swipe(x, Game2.screenSize.y - y, 0, 0);
    }

    @Test
    public void pauseByButtonOrBackThenResumeRestartAndMenu() {
        startAtMenu();
        startMode(Game2.menu.smallButtonCenter, 1);
        // The pause button is a small cell in the bottom-left corner, so (half a cell, half a
        // cell) is its centre.
        float pauseX = GameScreen2.smallCellSize / 2;
        // Resume and restart sit on either side of the centre: half a cell plus 10 scaled pixels
        // out.
        float resumeX = Game2.center.x - GameScreen2.cellSize / 2 - 10 * SpriteDrawer.scale;
        float restartX = Game2.center.x + GameScreen2.cellSize / 2 + 10 * SpriteDrawer.scale;

        tap(pauseX, pauseX);
        assertEquals(GameState.Pause, Game2.world.state);
        run.frames(15, 20);
        tap(resumeX, Game2.center.y);
        assertTrue(Game2.world.isPlaying());
        // Back toggles between pause and play, and each press takes effect within one frame.
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(1, 20);
        assertEquals(GameState.Pause, Game2.world.state);
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(1, 20);
        assertTrue(Game2.world.isPlaying());

        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(15, 20);
        // Restart must set the round's time back below this value and clear gameOver.
        float played = Game2.world.totalTime;
        tap(restartX, Game2.center.y);
        assertTrue(Game2.world.isPlaying());
        assertTrue(Game2.world.totalTime < played && !Game2.world.gameOver);

        run.framesUntil(() -> Game2.world.gameOver, 100);
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(15, 20);
        // Pauses, then taps the bottom-right button, which leaves the round for the menu.
        tap(Game2.screenSize.x - MenuScreen.buttonSize / 2, MenuScreen.buttonSize / 2);
        run.frames(1, 20);
        assertSame(Game2.menu, Game2.screen);
        assertFalse(Game2.world.isPlaying());
        // The sliced buttons went back to the pool; the menu's are taken from it anew.
        for (String button : new String[] {"leftButton", "rightButton"}) {
            // The menu's private button fields are read by reflection; they must not be in the
            // active pool for their type.
            GameEntity entity = ReflectionHelpers.getField(Game2.menu, button);
            assertFalse(Game2.fruitManager.activePools[entity.getType()].contains(entity));
        }
        // The menu's buttons work again after a round.
        startMode(Game2.menu.buttonGroupCenter, 0);
    }

    /** Classic ends at the third miss; the best is saved, and the badge shows only when beaten. */
    @Test
    public void gameOverSavesBestAndShowsNewRecordOnlyWhenBeaten() {
        startAtMenu();
        // The best score before the round; a single sliced fruit has to beat it.
        int bestBefore = ScoreManager.getInstance().getBest(0);
        startMode(Game2.menu.buttonGroupCenter, 0);
        Vec2 fruit = waitForFruit(run).getScreenPosition();
        // A stroke from 40 pixels left of the fruit onto it, with one frame between the move and
        // the release.
        run.touch(MotionEvent.ACTION_DOWN, fruit.x - 40, Game2.screenSize.y - fruit.y);
        run.touch(MotionEvent.ACTION_MOVE, fruit.x, Game2.screenSize.y - fruit.y);
        run.frames(1, 20);
        run.touch(MotionEvent.ACTION_UP, fruit.x, Game2.screenSize.y - fruit.y);
        run.frames(1, 20);
        // The HUD's value text holds the current score.
        int score = Integer.parseInt(Game2.hud.valueText.toString());
        assertTrue(score > bestBefore);

        assertEquals(3, playRoundToResult());
        assertEquals(score, ScoreManager.getInstance().getBest(0));
        assertTrue(Game2.hud.recordPlaced);
        // A tap at the centre of the result screen returns to the menu.
        tap(Game2.center.x, Game2.center.y);
        assertSame(Game2.menu, Game2.screen);

        startMode(Game2.menu.buttonGroupCenter, 0);
        // The next round's label shows the saved best. With nothing sliced, its score cannot beat
        // that best, so the badge stays off.
        assertEquals(String.valueOf(score), Game2.hud.labelText.toString());
        assertEquals(3, playRoundToResult());
        assertEquals(score, ScoreManager.getInstance().getBest(0));
        assertFalse(Game2.hud.recordPlaced);
    }

    /** Plays until the result shows and for more than its badge's second; returns the misses. */
    int playRoundToResult() {
        run.framesUntil(() -> Game2.screen == Game2.result, 1500);
        run.frames(60, 20);
        assertSame(Game2.result, Game2.screen);
        // The private mode handlers are read by reflection; slot 0 is the classic mode.
        GameMode[] modes = ReflectionHelpers.getField(Game2.world, "modeHandlers");
        return ((ClassicGameMode) modes[0]).missCount;
    }

    /** Waits for a fruit flying up through the middle of the screen and gives the one it found. */
    static GameEntity waitForFruit(GameRunner run) {
        // A one-element array lets the lambda hand back the entity it found.
        GameEntity[] found = new GameEntity[1];
        run.framesUntil(() -> (found[0] = fruitOnScreen()) != null, 300);
        return found[0];
    }

    /** The round's loop thread adds and removes entities meanwhile, so a slot may read null. */
    static GameEntity fruitOnScreen() {
        for (int i = 0; i < GameScreen2.mainObjects.getSize(); i++) {
            GameEntity entity = GameScreen2.mainObjects.get(i);
            if (entity == null) {
                continue;
            }
            float y = entity.getScreenPosition().y;
            // Skips entities of kinds 3, 5 and 6, and any within 100 pixels of the top or bottom
            // edge.
            if (entity.getKind() != 3 && entity.getKind() != 5 && entity.getKind() != 6
                    && y > 100 && y < Game2.screenSize.y - 100) {
                return entity;
            }
        }
        return null;
    }

    @Test
    public void exitDialogByBackOrBackButtonNoResetsYesFinishes() {
        startAtMenu();
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(2, 20);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back at the menu opens the exit dialog and sets menuOpen; the title is the exit string
        // followed by " ?".
        assertTrue(dialog.isShowing() && Game2.menu.menuOpen);
        assertEquals(run.app.getString(R.string.str_exit_title) + " ?",
                ((ShadowAlertDialog) Shadow.extract(dialog)).getTitle());
        assertEquals(run.app.getString(R.string.str_negative_btn),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(run.app.getString(R.string.str_positive_btn),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

        // The negative button closes the dialog, clears menuOpen and leaves the menu on screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run.frames(2, 20);
        assertFalse(dialog.isShowing() || Game2.menu.menuOpen);
        assertSame(Game2.menu, Game2.screen);

        // The bottom-right menu button shows the same dialog object again.
        tap(Game2.screenSize.x - MenuScreen.buttonSize / 2, MenuScreen.buttonSize / 2);
        run.frames(1, 20);
        assertTrue(dialog.isShowing());
        // The positive button moves to the quit screen and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.frames(3, 20);
        assertSame(Game2.quitScreen, Game2.screen);
        assertTrue(run.app.isFinishing());
    }

    /** ToggleModeListener: a touch on the app's AdMob banner disables it during a round only. */
    @Test
    public void bannerDisabledOnlyWhileRoundPlays() {
        startAtMenu();
        View banner = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(AdCenter.class, "mAdmobGooglePlayAdMgr"), "mBannerAdView");
        // A down event at (1, 1), sent the same way at the menu and during the round.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        banner.dispatchTouchEvent(touch);
        assertTrue(banner.isEnabled());
        startMode(Game2.menu.smallButtonCenter, 1);
        banner.dispatchTouchEvent(touch);
        assertFalse(banner.isEnabled());
        // Back pauses the round before the click below.
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(1, 20);
        // A disabled view gets no touch or focus; a click still reaches its listener.
        banner.performClick();
        assertTrue(banner.isEnabled());
    }
}
