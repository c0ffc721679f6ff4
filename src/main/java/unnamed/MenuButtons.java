/*
 * Holds four static Mover buttons whose size, gap and margin scale with the screen width. init
 * sizes them and picks their icons from the sound and music settings at that moment. setPositions
 * then starts a slide for each, and advance moves them every frame. handleTouch maps a completed
 * tap to an action. The button in skinButton toggles music, the one in musicButton toggles sound,
 * moreButton toggles the skin and exitButton exits the game. Every method except computeSizes
 * dereferences all four buttons, so init must run first.
 */
package unnamed;

public class MenuButtons {
    public static final int ID_SOUND_BTN = 0;
    public static final int ID_MUSIC_BTN = 1;
    public static final int ID_SKIN_BTN = 2;
    public static final int ID_ICE_BTN = 3;
    /**
     * Buttons take this fraction of the screen width, which on an 800-wide screen is 55, the
     * default buttonSize.
     */
    public static final float btnToScreenWidthRatio = 0.06875F;
    public static float buttonSize = 55.0F;
    public static float buttonHeight = 50.0F;
    public static float buttonGap = 10.0F;
    public static float buttonMargin = 20.0F;
    public static Mover skinButton;
    public static Mover musicButton;
    public static Mover moreButton;
    public static Mover exitButton;

    /**
     * Example at width 480: buttonSize 33, buttonHeight 32.01, buttonGap 6 and buttonMargin 12.
     */
    protected static void computeSizes() {
        buttonSize = (float)Game.graphics.getWidth() * btnToScreenWidthRatio;
        buttonHeight = buttonSize * 0.97F;
        buttonGap = Game.graphics.getWidth() * 10.0F / 800.0F;
        buttonMargin = Game.graphics.getWidth() * 20.0F / 800.0F;
    }

    /**
     * Icons are chosen from the settings at the time of this call, and nothing in this class swaps
     * them when a setting is later toggled.
     */
    public static void init() {
        computeSizes();
        if (GameSettings.soundEnabled) {
            musicButton = new Mover(GameAssets.fruitIconSmall, buttonSize, buttonHeight);
        } else {
            musicButton = new Mover(GameAssets.bombIcon, buttonSize, buttonHeight);
        }

        if (GameSettings.musicEnabled) {
            skinButton = new Mover(GameAssets.fruitIconLarge, buttonSize, buttonHeight);
        } else {
            skinButton = new Mover(GameAssets.bombIconBig, buttonSize, buttonHeight);
        }

        moreButton = new Mover(GameAssets.pausePanel, buttonSize, buttonHeight);
        exitButton = new Mover(GameAssets.heartEmpty, buttonSize, buttonHeight);
    }

    /**
     * All four buttons get the same 0.2 duration, so they arrive together if advance receives the
     * same delta for each.
     */
    public static void setPositions(float skinFromX, float skinFromY, float skinToX, float skinToY, float musicFromX, float musicFromY, float musicToX, float musicToY, float moreFromX, float moreFromY, float moreToX, float moreToY, float exitFromX, float exitFromY, float exitToX, float exitToY) {
        skinButton.startMove(skinFromX, skinFromY, skinToX, skinToY, 0.2F);
        musicButton.startMove(musicFromX, musicFromY, musicToX, musicToY, 0.2F);
        moreButton.startMove(moreFromX, moreFromY, moreToX, moreToY, 0.2F);
        exitButton.startMove(exitFromX, exitFromY, exitToX, exitToY, 0.2F);
    }

    public static void advance(float delta) {
        musicButton.advance(delta);
        skinButton.advance(delta);
        moreButton.advance(delta);
        exitButton.advance(delta);
    }

    public static void setHover(float x, float y) {
        skinButton.setHovered(x, y);
        musicButton.setHovered(x, y);
        moreButton.setHovered(x, y);
        exitButton.setHovered(x, y);
    }

    // a button fires only when both the press and the release point lie on it
    public static void handleTouch(float downX, float downY, float upX, float upY) {
        // All alphas go back to 1 on every touch, whether or not a button is hit.
        musicButton.setAlpha(1.0F);
        skinButton.setAlpha(1.0F);
        moreButton.setAlpha(1.0F);
        exitButton.setAlpha(1.0F);
        // The checks run in a fixed order and at most one action fires per touch, so where buttons
        // overlap the earlier check wins.
        if (skinButton.contains(downX, downY) && skinButton.contains(upX, upY)) {
            GameSettings.toggleMusic();
        } else if (musicButton.contains(downX, downY) && musicButton.contains(upX, upY)) {
            GameSettings.toggleSound();
        } else if (moreButton.contains(downX, downY) && moreButton.contains(upX, upY)) {
            BaseScreen.game.toggleSkin();
        } else if (exitButton.contains(downX, downY) && exitButton.contains(upX, upY)) {
            BaseScreen.game.exitGame();
        }

    }

    /**
     * Behaves like handleTouch, except that the button in skinButton sets music to the given flag
     * instead of toggling it.
     */
    public static void handleTouchToggle(float downX, float downY, float upX, float upY, boolean enabled) {
        musicButton.setAlpha(1.0F);
        skinButton.setAlpha(1.0F);
        moreButton.setAlpha(1.0F);
        exitButton.setAlpha(1.0F);
        if (skinButton.contains(downX, downY) && skinButton.contains(upX, upY)) {
            GameSettings.setMusic(enabled);
        } else if (musicButton.contains(downX, downY) && musicButton.contains(upX, upY)) {
            GameSettings.toggleSound();
        } else if (moreButton.contains(downX, downY) && moreButton.contains(upX, upY)) {
            BaseScreen.game.toggleSkin();
        } else if (exitButton.contains(downX, downY) && exitButton.contains(upX, upY)) {
            BaseScreen.game.exitGame();
        }

    }

}
