/*
 * Plays the whole game through EngineTest's runner, tapping the settings buttons of the menu and
 * the pause panel. Each test checks the GameSettings flags, what is saved in the "fruit_sword"
 * preferences, the button icons and what audio plays. Audio is read by reflection from libGDX's
 * Android objects: a track's Music volume and playing state, each Sound's streamIds, and the
 * playedSounds list of the shadow SoundPool. Game positions are y-up, so touches subtract y from
 * screenSize.y. Every test launches a fresh game, and endGameLoop stops the static round thread
 * that launch left behind.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.IntArray;
import com.instlight.GameRunner;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings buttons of the menu and the pause panel, the music, the effects and the fuse loop,
 * heard through libGDX's Android audio: a track's MediaPlayer, and the plays Robolectric's SoundPool
 * keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAudioTest {
    GameRunner run;

    /** Ends the round loop of this test's game: the next test's game starts its own. */
    @After
    public void endGameLoop() throws InterruptedException {
        // gameThread is static, so a thread left running would keep changing shared state in the
        // next test. Interrupting and then joining waits until it really ends before the field is
        // cleared.
        if (GameScreen2.gameThread != null) {
            GameScreen2.gameThread.interrupt();
            GameScreen2.gameThread.join();
            GameScreen2.gameThread = null;
        }
    }

    /** Launches the game as a new process would and plays until the menu's buttons stand still. */
    void start() throws Exception {
        // Clears the static tracks so the checks see only what this launch loads.
        GameAssets.nightMusic = GameAssets.fuseMusic = null;
        run = EngineTest.start();
        // Waits up to 300 frames for the menu buttons to settle, so taps land where the buttons
        // rest.
        run.framesUntil(() -> Game2.screen == Game2.menu && !MenuButtons.exitButton.isMoving(), 300);
    }

    /** A tap inside a settings button (placed y up). */
    void tap(Mover button) {
        Vec2 at = button.getPosition();
        // Touches 20 right of and 20 above the button's position; on an 800-high screen, a button
        // at y 100 is touched at screen y 680.
        run.touch(MotionEvent.ACTION_DOWN, at.x + 20, Game2.screenSize.y - at.y - 20);
        run.touch(MotionEvent.ACTION_UP, at.x + 20, Game2.screenSize.y - at.y - 20);
        run.frames(2, 20);
    }

    /** Slices the menu's small button and plays into its arcade round. */
    void startArcade() {
        Vec2 button = Game2.menu.smallButtonCenter;
        run.swipe(button.x, Game2.screenSize.y - button.y, 20, 10);
        run.framesUntil(() -> Game2.screen == Game2.world && Game2.world.gameOver, 300);
        assertTrue(Game2.world.isPlaying());
    }

    /** BACK pauses or resumes the round; the pause panel's buttons slide in. */
    void back() {
        run.key(KeyEvent.KEYCODE_BACK);
        run.frames(15, 20);
    }

    /** Cuts the first fruit that flies up through the middle of the screen. */
    void sliceFruit() {
        Vec2 fruit = GameFlowTest.waitForFruit(run).getScreenPosition();
        run.swipe(fruit.x - 40, Game2.screenSize.y - fruit.y, 40, 0);
    }

    SharedPreferences store() {
        // Mode 0 is Context.MODE_PRIVATE.
        return run.app.getSharedPreferences("fruit_sword", 0);
    }

    boolean stored(String key) {
        // A missing key reads false, so true means the game wrote it.
        return store().getBoolean(key, false);
    }

    static Object field(Object of, String name) {
        return ReflectionHelpers.getField(of, name);
    }

    /** What Robolectric's SoundPool was asked to play since the game started. */
    static List<?> played() {
        // The pool is reached through splatSound's wrapped sound, and everything it was asked to
        // play counts as an effect heard.
        return (List<?>) field(Shadow.extract(field(field(GameAssets.splatSound, "sound"), "soundPool")), "playedSounds");
    }

    static int plays(Sound sound) {
        // Each play of the libGDX sound adds one stream id, so the size counts its plays.
        return ((IntArray) field(field(sound, "sound"), "streamIds")).size;
    }

    static int score() {
        // Throws NumberFormatException if the HUD text is not a plain integer.
        return Integer.parseInt(Game2.hud.valueText.toString());
    }

    @Test
    public void musicButtonsStopAndStartTheTrackOnMenuAndPausePanel() throws Exception {
        start();
        AudioTrack day = GameAssets.backgroundMusic, night = GameAssets.nightMusic;
        // This button toggles the music: its icon is bombIconBig while music is off and
        // fruitIconLarge while it is on.
        Mover button = MenuButtons.skinButton;
        tap(button);
        assertFalse(day.isPlaying() || GameSettings.musicEnabled || stored("music_enabled"));
        assertSame(GameAssets.bombIconBig, field(button, "region"));
        tap(button);
        assertTrue(day.isPlaying() && GameSettings.musicEnabled && stored("music_enabled"));
        assertSame(GameAssets.fruitIconLarge, field(button, "region"));
        assertEquals(1, ((Music) field(day, "music")).getVolume(), 0);

        // The round plays the track at its mode's volume; its pause plays the night track instead.
        startArcade();
        back();
        // Paused, the day track keeps the mode's volume from world.volumes[1], but the night track
        // is the one playing.
        assertEquals(Game2.world.volumes[1], ((Music) field(day, "music")).getVolume(), 0);
        assertTrue(night.isPlaying() && !day.isPlaying());
        tap(button);
        assertFalse(night.isPlaying() || day.isPlaying() || stored("music_enabled"));
        assertSame(GameAssets.bombIconBig, field(button, "region"));
        tap(button);
        assertTrue(night.isPlaying() && stored("music_enabled"));
        assertSame(GameAssets.fruitIconLarge, field(button, "region"));
        back();
        // Resuming swaps back to the day track.
        assertTrue(day.isPlaying() && !night.isPlaying());
    }

    @Test
    public void soundButtonsSilenceEffectsOnMenuAndPausePanel() throws Exception {
        start();
        // This button toggles the effects: its icon is bombIcon when off and fruitIconSmall when
        // on.
        Mover button = MenuButtons.musicButton;
        tap(button);
        assertFalse(GameSettings.soundEnabled || stored("sound_enabled"));
        assertSame(GameAssets.bombIcon, field(button, "region"));
        // Neither the cut of the menu's button nor the cut of a fruit in the round is heard.
        startArcade();
        sliceFruit();
        run.frames(20, 20);
        // A score above 0 proves the cut happened, though nothing was played.
        assertTrue(score() > 0);
        assertEquals(0, played().size());

        back();
        tap(button);
        assertTrue(GameSettings.soundEnabled && stored("sound_enabled"));
        assertSame(GameAssets.fruitIconSmall, field(button, "region"));
        back();
        int score = score();
        sliceFruit();
        assertTrue(score() > score);
        // The cut's sound and one swipe (the two swipe sounds take turns).
        assertEquals(1, plays(GameAssets.swipeSoundA) + plays(GameAssets.swipeSoundB));
        assertTrue(played().size() >= 2);
    }

    static int bombs() {
        int count = 0;
        for (int i = 0; i < GameScreen2.mainObjects.getSize(); i++) {
            GameEntity entity = GameScreen2.mainObjects.get(i);
            // Slots in mainObjects can be null, and those are skipped.
            count += entity != null && entity.getType() == FruitManager.ID_BOMB ? 1 : 0;
        }
        return count;
    }

    @Test
    public void fuseLoopsWhileABombFliesUnlessPausedOrSilenced() throws Exception {
        start();
        startArcade();
        AudioTrack fuse = GameAssets.fuseMusic;
        // A bomb joins the launch queue as a wave's do; the round's loop launches it.
        GameEntity bomb = Game2.fruitManager.takeFruit(FruitManager.ID_BOMB);
        bomb.setCountdown(0);
        Game2.world.queueLaunch(bomb);
        // Gives the round loop up to 50 frames to launch the bomb.
        run.framesUntil(() -> bombs() > 0, 50);
        assertTrue(fuse.isPlaying());
        back();
        assertFalse(fuse.isPlaying());
        // Silencing effects while paused keeps the fuse quiet after resuming; turning them back on
        // starts it again.
        tap(MenuButtons.musicButton);
        back();
        assertFalse(fuse.isPlaying());
        back();
        tap(MenuButtons.musicButton);
        back();
        assertTrue(fuse.isPlaying());
        // For up to 1000 frames, the fuse must play on exactly the frames where a bomb still
        // flies.
        for (int i = 0; i < 1000 && bombs() > 0; i++) {
            run.frames(1, 20);
            assertEquals(bombs() > 0, fuse.isPlaying());
        }
        assertFalse(fuse.isPlaying() || bombs() > 0);
    }

    /** The third button shows the next background and flips the night skin; both are saved. */
    void assertBackground(int id, boolean nightSkin) {
        assertEquals(id, GameSettings.backgroundId);
        assertEquals(id, store().getInt("background_id", -1));
        assertEquals(nightSkin, GameSettings.nightSkin);
        assertEquals(nightSkin, stored("using_night_skin"));
        // The background sprite must show the region for this id.
        assertSame(GameAssets.getBackground(id), field(field(Game2.background, "sprite"), "region"));
    }

    @Test
    public void thirdButtonShowsNextBackgroundFourthEndsTheGame() throws Exception {
        start();
        // A fresh launch starts on background 0 with the night skin on.
        assertTrue(GameSettings.backgroundId == 0 && GameSettings.nightSkin);
        tap(MenuButtons.moreButton);
        assertBackground(1, false);
        startArcade();
        back();
        tap(MenuButtons.moreButton);
        assertBackground(2, true);
        tap(MenuButtons.exitButton);
        run.framesUntil(() -> run.app.isFinishing(), 50);
        assertSame(Game2.quitScreen, Game2.screen);
        // Quitting stops both music tracks.
        assertFalse(GameAssets.backgroundMusic.isPlaying() || GameAssets.nightMusic.isPlaying());
    }

    /** Later starts take the saved flags; the menu's fourth button ends the first one. */
    @Test
    public void launchCountsItselfAndKeepsTheSavedSettings() throws Exception {
        start();
        assertTrue(GameSettings.multiTouchEnabled);
        tap(MenuButtons.skinButton);
        // Written straight to the store; after the next start backgroundId reads 0 regardless.
        store().edit().putInt("background_id", 7).commit();
        tap(MenuButtons.exitButton);
        run.framesUntil(() -> run.app.isFinishing(), 50);
        assertSame(Game2.quitScreen, Game2.screen);

        start();
        // The count is kept in the same preferences, so the second launch reads 2.
        assertEquals(2, GameSettings.startCount);
        assertEquals(0, GameSettings.backgroundId);
        assertTrue(GameSettings.soundEnabled);
        assertTrue(GameSettings.multiTouchEnabled);
        // Music that was turned off stays off after the restart and its icon stays bombIconBig,
        // while sound and multi-touch keep their defaults.
        assertFalse(GameSettings.musicEnabled);
        assertFalse(GameAssets.backgroundMusic.isPlaying());
        assertSame(GameAssets.bombIconBig, field(MenuButtons.skinButton, "region"));
    }
}
