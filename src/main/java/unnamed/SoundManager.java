/*
 * Merges slice sounds through static state that the whole game shares: onSlice counts requests,
 * update adds frame time to sinceSwipe, and tick plays at most one swipe per gap. Placed sounds go
 * through the Game2.soundManager instance, while the rest is static.
 */
package unnamed;

/**
 * Sound beside MusicController: the round's music volume, a sword swipe for slicing and the
 * demon's call, and (Game2.soundManager) sounds placed on the screen. Everything here stays
 * silent while GameSettings.soundEnabled is off.
 */
public class SoundManager {
    /**
     * Least time between two swipes, so one drag through a row of fruit swipes once.
     */
    static final float SWIPE_GAP = 0.25f;
    /**
     * Starts at the gap so the very first slice swipes at once.
     */
    static float sinceSwipe = SWIPE_GAP;
    static int pendingSlices;
    static int swipeIndex;

    /**
     * The day track's volume for a round (GameScreen2.volumes, by mode).
     */
    public static void setVolume(float volume) {
        if (MusicController.dayMusic != null) {
            MusicController.dayMusic.setVolume(volume);
        }
    }

    /**
     * A slice asks for a swipe; tick plays it.
     */
    public static void onSlice() {
        pendingSlices++;
    }

    public static void onSpecialSlice() {
        MusicController.playEffect(GameAssets.characterAttackSound);
    }

    /**
     * The play field's background pass: the swipe gap runs on the frame time, so it also runs
     * while the world is slowed or paused.
     */
    public static void update(float delta, float frameTime) {
        sinceSwipe += frameTime;
    }

    /**
     * Once per frame of the play field: slices since the last swipe get one swipe when the gap
     * has passed, the two swipe sounds taking turns.
     */
    public static void tick(float frameTime) {
        // Example: slices 0.1 and 0.2 seconds after a swipe both wait; once sinceSwipe reaches
        // 0.25 they get one swipe together, and the count drops to 0.
        if (pendingSlices > 0 && sinceSwipe >= SWIPE_GAP) {
            MusicController.playEffect(GameAssets.swipeSounds[swipeIndex]);
            swipeIndex = 1 - swipeIndex;
            sinceSwipe = 0;
            pendingSlices = 0;
        }
    }

    /**
     * Plays the sound of entity type soundId (GameAssets.cutSounds) at volume, panned to where
     * position (screen pixels) lies across the screen.
     */
    public void play(Vec2 position, int soundId, float volume) {
        if (GameSettings.soundEnabled && GameAssets.cutSounds[soundId] != null) {
            // soundId must index cutSounds. Pan runs from -1 at the left edge to 1 at the right:
            // with screenHalfSize.x 400, an x of 600 gives 0.5.
            GameAssets.cutSounds[soundId].play(volume, position.x / Game2.screenHalfSize.x - 1);
        }
    }

    /**
     * The sword's time is over (TickTimer): swipes asked for until now are dropped.
     */
    public void reset() {
        pendingSlices = 0;
        // Marking the gap as passed lets the next slice swipe at once.
        sinceSwipe = SWIPE_GAP;
    }
}
