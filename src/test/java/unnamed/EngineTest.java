/*
 * Runs the whole game through GameRunner and checks the engine layer against what it drew or
 * stored. start clears the statics a previous run leaves (asset flags, music, preferences, the
 * score singleton) and plays until the intro shows with music loaded. playUntil plays 20 ms frames
 * for up to 20 s of real time, because loading runs on another thread. DrawLog takes the batch's
 * place to record each draw's position and size, which the layout tests compare with worked
 * numbers. assertRegionsFit walks GameAssets by reflection, so region fields added later are
 * checked as well.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.instlight.GameRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The engine layer in the running game: assets, sound, the settings store, sprites and text. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /** Keeps the box of every draw. */
    static class DrawLog extends Batch {
        final List<float[]> boxes = new ArrayList<>();

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height, float rotation, boolean flipX, boolean flipY, Mode colour, float alpha) {
            boxes.add(new float[] {x, y, width, height});
        }

        float[] last() {
            return boxes.get(boxes.size() - 1);
        }
    }

    /** Starts the app with nothing of an earlier run kept in the statics, as a new process would. */
    static GameRunner start() throws Exception {
        GameAssets.assetsReady = GameAssets.soundReady = GameAssets.musicReady = false;
        GameAssets.backgroundMusic = null;
        GameSettings.preferences = null;
        // ScoreManager.instance is private, hence reflection; clearing it makes the next
        // getInstance build a fresh manager.
        Field instance = ScoreManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GameRunner run = new GameRunner();
        // Returns once the intro screen is up and musicReady is set, or after playUntil's 20 s
        // with neither guaranteed.
        playUntil(run, () -> Game2.screen instanceof IntroScreen && GameAssets.musicReady);
        return run;
    }

    /** Plays frames in real time (the loader thread and the game's timers run by it) until done. */
    static void playUntil(GameRunner run, BooleanSupplier done) throws InterruptedException {
        // The extra 20 ms sleep between frames gives the loader thread time; if done never holds,
        // the loop ends quietly after 20 s and the caller's assertions fail instead.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(20)) {
            run.frames(1, 20);
        }
    }

    /** Every region GameAssets holds is set and lies inside the texture it is cut from. */
    static void assertRegionsFit(String where) throws Exception {
        for (Field field : GameAssets.class.getDeclaredFields()) {
            field.setAccessible(true);
            // Instance fields give null and so no regions; a RegionLayer array is checked through
            // each layer's region.
            Object value = Modifier.isStatic(field.getModifiers()) ? field.get(null) : null;
            TextureRegion[] regions = value instanceof TextureRegion ? new TextureRegion[] {(TextureRegion) value}
                    : value instanceof TextureRegion[] ? (TextureRegion[]) value : new TextureRegion[0];
            if (value instanceof RegionLayer[]) {
                regions = Arrays.stream((RegionLayer[]) value).map(layer -> layer.region).toArray(TextureRegion[]::new);
            }
            for (TextureRegion r : regions) {
                String name = where + " " + field.getName();
                assertNotNull(name, r);
                // For example, x 700 with width 100 fits an 800-wide texture, and width 101 would
                // not.
                assertTrue(name, r.x >= 0 && r.y >= 0 && r.x + r.width <= r.texture.getWidth() && r.y + r.height <= r.texture.getHeight());
            }
        }
    }

    @Test
    public void loadsEveryAssetAndPlaysMusicFromTheLoaderThread() throws Exception {
        start();
        assertTrue(GameAssets.assetsReady && GameAssets.soundReady && GameAssets.musicReady);
        // The regions the intro's textures give lazily are cut too.
        GameAssets.loadAllAtlases();
        GameAssets.endScreen();
        GameAssets.getExploreEffect();
        for (int i = 0; i < GameAssets.backgroundPaths.length; i++) {
            GameAssets.getBackground(i);
        }
        assertRegionsFit("en");
        assertEquals(800, GameAssets.endScreen().getRegionWidth());
        assertEquals(853, GameAssets.getBackground(1).getRegionWidth());
        // The fonts' metrics are the .fnt file's: line height 18, "Best:" advances 10+8+8+4+4.
        BitmapFont font = GameAssets.defaultFont;
        font.setScale(1);
        assertEquals(18, font.getLineHeight(), 0);
        assertEquals(34, TextUtil.measureWidth("Best:", font));
        font.setScale(2);
        // Scale multiplies each advance, so 34 at scale 1 becomes 34 x 2 = 68.
        assertEquals(68, TextUtil.measureWidth("Best:", font));
        // Every public Sound or AudioTrack field is checked through reflection, so none can be
        // left unloaded.
        for (Field field : GameAssets.class.getFields()) {
            if (field.getType() == Sound.class || field.getType() == AudioTrack.class) {
                assertNotNull(field.getName(), field.get(null));
            }
        }
        // Cut sound 0 shares the splat sound's object, while cut sound 5 has one of its own.
        assertNotSame(GameAssets.splatSound, GameAssets.cutSounds[5]);
        assertSame(GameAssets.splatSound, GameAssets.cutSounds[0]);
        // The loader thread hands the tracks on to the music player, which starts the day track.
        assertSame(GameAssets.backgroundMusic, MusicController.dayMusic);
        assertTrue(MusicController.dayMusic.isPlaying());

        // Each language reloads with the flag cleared, since initialize is run again only after
        // assetsReady is reset; finally restores the locale and reloads, so the default assets are
        // back afterwards.
        Locale locale = Locale.getDefault();
        try {
            for (String language : new String[] {"ru", "zh", "pt", "fr", "it", "es"}) {
                Locale.setDefault(new Locale(language));
                GameAssets.assetsReady = false;
                GameAssets.initialize();
                assertRegionsFit(language);
            }
        } finally {
            Locale.setDefault(locale);
            GameAssets.assetsReady = false;
            GameAssets.initialize();
        }
    }

    @Test
    public void scoresAndSettingsSurviveANewActivity() throws Exception {
        GameRunner run = start();
        // The first start turns sound and music on and counts itself.
        assertEquals(1, GameSettings.startCount);
        assertTrue(GameSettings.soundEnabled && GameSettings.musicEnabled);
        ScoreManager scores = ScoreManager.getInstance();
        // Mode 0 keeps the ten highest distinct scores: the second 70 adds nothing, and 5 and 3
        // fall off, leaving 70 down to 9.
        for (int score : new int[] {5, 70, 50, 70, 3, 9, 11, 12, 13, 14, 15, 16, 17}) {
            scores.addScore(0, score);
        }
        // Mode 2 gets one score and mode 1 none, so mode 1's best reads 0 later.
        scores.addScore(2, 40);
        scores.saveAll();
        // On the menu, a tap on the sound button turns sound off.
        playUntil(run, () -> Game2.screen == Game2.menu && !MenuButtons.musicButton.isMoving());
        Vec2 button = MenuButtons.musicButton.getPosition();
        // Screen y runs down from the top, so the game's bottom-up y is flipped over the 480-pixel
        // height; the 20 offsets land inside the button.
        run.touch(MotionEvent.ACTION_DOWN, button.x + 20, 480 - button.y - 20);
        run.touch(MotionEvent.ACTION_UP, button.x + 20, 480 - button.y - 20);
        // One frame hands the two queued touches to the game.
        run.frames(1, 20);
        SharedPreferences store = run.app.getSharedPreferences("fruit_sword", 0);
        // The default of -1 makes a missing key fail the assertion instead of passing.
        assertEquals(70, store.getInt("classic_score0", -1));
        assertEquals(9, store.getInt("classic_score9", -1));
        assertEquals(40, store.getInt("crazy_score0", -1));
        assertFalse(store.getBoolean("sound_enabled", true));
        // Finishing and starting again is the new-activity case; start clears the statics, so
        // every value below can come only from the preferences.
        run.app.finish();

        start();
        assertEquals(2, GameSettings.startCount);
        assertFalse(GameSettings.soundEnabled);
        assertTrue(GameSettings.musicEnabled);
        assertArrayEquals(new int[] {70, 50, 17, 16, 15, 14, 13, 12, 11, 9}, ScoreManager.getInstance().getScores(0));
        assertEquals(40, ScoreManager.getInstance().getBest(2));
        assertEquals(0, ScoreManager.getInstance().getBest(1));
    }

    @Test
    public void spritesAndButtonsPlaceAndHitTest() throws Exception {
        start();
        DrawLog log = new DrawLog();
        Game2.batch = log;
        // A settings button of the menu (55 x 53.35 at 800 wide) slides in over 0.2 s.
        Mover button = MenuButtons.musicButton;
        MenuButtons.setPositions(800, 300, 700, 400, 800, 200, 700, 300, 800, 100, 700, 200, 800, 0, 700, 100);
        MenuButtons.advance(0.1f);
        // At 0.1 s of 0.2 s the first button drawn is halfway, at (750, 250), between (800, 200)
        // and (700, 300); 0.15 s more stops it at the end instead of past it.
        assertArrayEquals(new float[] {750, 250, 55, 53.35f}, log.boxes.get(0), 0.01f);
        assertTrue(button.isMoving());
        MenuButtons.advance(0.15f);
        assertArrayEquals(new float[] {700, 300, 55, 53.35f}, log.boxes.get(4), 0.01f);
        assertFalse(button.isMoving());
        // contains includes both edges, x 700 to 755 and y 300 to 353.35, so 699 and 354 fall
        // outside.
        assertTrue(button.contains(700, 300) && button.contains(755, 353.35f));
        assertFalse(button.contains(699, 320) || button.contains(720, 354));
        // A press and release on it toggle sound, a release off it does nothing; its box stays.
        MenuButtons.handleTouch(710, 310, 750, 350);
        assertFalse(GameSettings.soundEnabled);
        MenuButtons.handleTouch(710, 310, 760, 350);
        assertFalse(GameSettings.soundEnabled);
        MenuButtons.advance(0.1f);
        // A finished button keeps the same box on later frames.
        assertArrayEquals(new float[] {700, 300, 55, 53.35f}, log.boxes.get(8), 0.01f);

        // setBounds gives the box on screen whatever the region's size, and setRegion keeps it.
        Sprite sprite = new Sprite(GameAssets.smallIcon);
        SpriteDrawer.setBounds(sprite, 40, 30, 200, 100);
        sprite.draw(log);
        assertArrayEquals(new float[] {40, 30, 200, 100}, log.last(), 0.001f);
        sprite.setRegion(GameAssets.bigPanel);
        sprite.draw(log);
        assertArrayEquals(new float[] {40, 30, 200, 100}, log.last(), 0.001f);
        // The back button's square at the right edge.
        assertTrue(MenuScreen.buttons[0].containsPoint(700, 0) && MenuScreen.buttons[0].containsPoint(800, 100));
        assertFalse(MenuScreen.buttons[0].containsPoint(699, 50));

        // The round's label (256 x 55) grows from the screen's centre and stops at 1.2 times its size.
        ProgressBar label = Game2.world.timeoutTitle;
        // Range 0 to 1.2 at speed 1: after 0.5 s the scale is 0.5, so 256 x 55 becomes 128 x 27.5,
        // centred on (400, 240) and drawn from (336, 226.25).
        label.setRange(0, 1.2f, 1);
        label.animate(log, 0.5f);
        assertArrayEquals(new float[] {400 - 64, 240 - 13.75f, 128, 27.5f}, log.last(), 0.01f);
        // Two more seconds would pass 1.2, so the scale stops there: 307.2 x 66.
        label.animate(log, 2);
        assertArrayEquals(new float[] {400 - 153.6f, 240 - 33, 307.2f, 66}, log.last(), 0.01f);
        // Speed -2 shrinks from 1.2: 0.35 s takes off 0.7, leaving 0.5 and width 128, and one more
        // second would go below 0, which draws width 0.
        label.setProgressSpeed(1.2f, -2);
        label.animate(log, 0.35f);
        assertEquals(128, log.last()[2], 0.01f);
        label.animate(log, 1);
        assertEquals(0, log.last()[2], 0);
    }

    @Test
    public void hudMeasuresAndCentresTextWithTheFontsWidths() throws Exception {
        start();
        DrawLog log = new DrawLog();
        NewRecordPanel hud = Game2.hud;
        hud.batch = log;
        // Digits are 8 wide in the font file, so at the hud's 0.65 "88" measures 10 and is centred
        // from 395 (the glyph itself starts 0.65 further left).
        hud.drawCenteredText(400, 100, 88);
        assertEquals(2, log.boxes.size());
        // The second digit's pen is 8 x 0.65 = 5.2 further right, and its box also starts 0.65
        // before the pen.
        assertEquals(395 - 0.65f, log.boxes.get(0)[0], 0.001f);
        assertEquals(395 - 0.65f + 5.2f, log.boxes.get(1)[0], 0.001f);
        // The time "2:05" is laid out right to left from 800 - 8: "05" is 10 wide and the colon,
        // made as wide as a digit, 5.
        log.boxes.clear();
        // 125000 ms is 2:05; boxes come as 0, 5, colon, 2: "05" starts at 792 - 10 = 782, the
        // colon at 777 with its box 2 x 0.65 right of the pen, and the 2 at 777 - 5 = 772.
        hud.drawTime(125000, 0);
        assertEquals(4, log.boxes.size());
        assertEquals(782 - 0.65f, log.boxes.get(0)[0], 0.001f);
        assertEquals(777 + 2 * 0.65f, log.boxes.get(2)[0], 0.001f);
        assertEquals(772 - 0.65f, log.boxes.get(3)[0], 0.001f);

        // The hud's icon loops its four frames of 0.03 s: at 0.16 s it shows the second again.
        FrameAnimator icon = hud.panelIcon;
        // 0.16 s / 0.03 s = 5.33 frames, so the frame index 5 wraps over four frames to 1.
        icon.stop();
        icon.extendHold();
        icon.animate(log, 0.16f);
        assertSame(GameAssets.expressFrames[1], ReflectionHelpers.getField(icon.renderer, "region"));
    }

    /** A tween's last call leaves its target at the end values. */
    @Test
    public void tweensEndAtTheirEndValues() {
        float[] got = new float[2];
        DrawTarget target = new DrawTarget() {
            public float getTime() { return 0; }
            public void setValue(float value) { got[0] = value; }
            public void setValues(float first, float second) { got[0] = first; got[1] = second; }
            public void setVector(Vec2 value) { }
        };
        // drawEnd sets both values of the pair, so each ends at the end value 30.
        new PairTween(0, 1, 10, 30).drawEnd(target);
        assertArrayEquals(new float[] {30, 30}, got, 0);
        new RangeTween(0, 1, 5, 25).drawEnd(target);
        assertEquals(25, got[0], 0);
    }

    /** A list holds as many entities as it was made for, and takes another once one is removed. */
    @Test
    public void entityListFillsTheCapacityItWasMadeFor() {
        // With capacity 2 a third add returns false until removeAt frees a place; c then sits at
        // index 0, where the removed entity was.
        EntityList small = new EntityList(false, 2);
        GameEntity a = new GameEntity(null), b = new GameEntity(null), c = new GameEntity(null);
        assertTrue(small.add(a) && small.add(b));
        assertFalse(small.add(c));
        small.removeAt(0);
        assertTrue(small.add(c));
        assertSame(c, small.get(0));
        // A list made for 300 takes 300 entities with every add succeeding.
        EntityList large = new EntityList(false, 300);
        for (int i = 0; i < 300; i++) {
            assertTrue(large.add(new GameEntity(null)));
        }
    }
}
