/*
 * Keeps user settings in static fields mirrored in the "fruit_sword" Preferences store. load reads
 * them, counts the launch and passes the stored fruit totals to FruitStats. Each toggle flips a
 * field, writes it back and flushes. load must run first, because the methods that read or write
 * preferences do not check it for null.
 */
package unnamed;

public class GameSettings {

    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static boolean multiTouchEnabled;
    public static int startCount;
    public static int backgroundId;
    public static boolean shortcutInstalled;
    public static boolean nightSkin;
    public static Preferences preferences;

    public static void load() {


        // The store is fetched only once, and later calls to load reuse it.
        if (preferences == null) {
            preferences = Game.platform.getPreferences("fruit_sword");
        }

        startCount = preferences.getInt("start_times", 0);
        backgroundId = preferences.getInt("background_id", 0);

        // A stored id beyond the known background paths falls back to 0.
        if (backgroundId >= GameAssets.backgroundPaths.length) {
            backgroundId = 0;
        }

        shortcutInstalled = preferences.getBoolean("shortcut_installed", false);
        nightSkin = preferences.getBoolean("using_night_skin", true);

        // On the first launch (startCount 0), sound, music and multi-touch start enabled whatever
        // is stored. Later launches use the stored flags.
        soundEnabled = (startCount == 0 || preferences.getBoolean("sound_enabled"));
        musicEnabled = (startCount == 0 || preferences.getBoolean("music_enabled"));

        multiTouchEnabled = (startCount == 0 || preferences.getBoolean("multi_touch_enabled"));

        // Writes the resolved values back so that the first-launch defaults are persisted.
        preferences.putBoolean("sound_enabled", soundEnabled);
        preferences.flush();

        preferences.putBoolean("music_enabled", musicEnabled);
        preferences.flush();

        preferences.putBoolean("multi_touch_enabled", multiTouchEnabled);
        preferences.flush();

        // count init times of use.
        startCount++;
        preferences.putInt("start_times", startCount);
        preferences.flush();

        int issued = preferences.getInt("fruits_issued_total", 0);
        int cut = preferences.getInt("fruits_cut_total", 0);
        FruitStats.restore(cut, issued);


    }

    public static int nextBackground() {
        // Wraps with modulo, so with 4 cached backgrounds the id goes 3 to 0.
        backgroundId = (backgroundId + 1) % GameAssets.backgroundCache.length;
        preferences.putInt("background_id", backgroundId);
        preferences.flush();

        return backgroundId;
    }

    public static void resetTheme() {
        applyDayTheme();
    }

    public static void applyDayTheme() {
        Game2.timeScale = 1.0f;
        ColorPalette.dayBackgroundAlpha = ColorPalette.ALPHA_DAY;
    }

    /**
     * Advances to the next background on each call instead of reapplying the current one.
     */
    public static void applyBackground() {
        Game2.background.setTexture(GameAssets.getBackground(nextBackground()));
    }

    /**
     * Flips and persists the skin flag, then resets the day theme values and advances the
     * background.
     */
    public static void toggleNightSkin() {
        nightSkin = !nightSkin;
        preferences.putBoolean("using_night_skin", nightSkin);
        preferences.flush();
        applyDayTheme();
        applyBackground();
    }

    public static void saveFruitTotals() {
        preferences.putInt("fruits_issued_total", FruitStats.issuedTotal());
        preferences.flush();
        preferences.putInt("fruits_cut_total", FruitStats.cutTotal());
        preferences.flush();
    }


    public static void toggleSound() {

        soundEnabled = !soundEnabled;

        preferences.putBoolean("sound_enabled", soundEnabled);
        preferences.flush();

        // The sound setting's icon is shown on MenuButtons.musicButton.
        if (soundEnabled) {
            MenuButtons.musicButton.setRegion(GameAssets.fruitIconSmall);
        } else {
            MenuButtons.musicButton.setRegion(GameAssets.bombIcon);
        }
    }

    public static void toggleMusic() {

        musicEnabled = !musicEnabled;

        preferences.putBoolean("music_enabled", musicEnabled);
        preferences.flush();

        // The music setting drives MenuButtons.skinButton's icon and starts or stops the day
        // track.
        if (musicEnabled) {

            MenuButtons.skinButton.setRegion(GameAssets.fruitIconLarge);
            MusicController.playDayMusic();

        } else {

            MenuButtons.skinButton.setRegion(GameAssets.bombIconBig);
            MusicController.stopDayMusic();

        }
    }

    /**
     * Toggles musicEnabled whatever ambient is. When music turns on, ambient only chooses
     * ambient playback over resuming the music.
     */
    public static void setMusic(boolean ambient) {
        musicEnabled = !musicEnabled;
        preferences.putBoolean("music_enabled", musicEnabled);
        preferences.flush();

        if (musicEnabled) {
            MenuButtons.skinButton.setRegion(GameAssets.fruitIconLarge);
            if (ambient) {
                MusicController.playNightMusic();
            } else {
                MusicController.playDayMusic();
            }
        } else {

            MenuButtons.skinButton.setRegion(GameAssets.bombIconBig);
            // Both tracks are stopped, since either one may be playing when music is turned off.
            MusicController.stopDayMusic();
            MusicController.stopNightMusic();
        }
    }



    /**
     * Swaps the day track for the night track, but only while music is enabled.
     */
    public static void pauseMusic() {
        if (musicEnabled) {
            MusicController.playNightMusic();
            MusicController.stopDayMusic();
        }
    }

    /**
     * Stops the night track before starting the day track again. This does nothing while music is
     * disabled.
     */
    public static void resumeMusic() {
        if (musicEnabled) {
            MusicController.stopNightMusic();
            MusicController.playDayMusic();
        }
    }

}
