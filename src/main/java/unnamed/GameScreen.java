/*
 * Menu screen that shows two pooled fruits, taken with ID_WATERMELON and ID_COCONUT, inside two
 * layered, spinning, tinted button groups, together with the menu buttons and the record banner.
 * Touching a fruit slices it: the pieces are queued in pendingEffects, both fruits go back to the
 * pool, and once every piece has finished, render stops and starts the mode picked by
 * selectedButton. The back key or the first menu button opens the exit dialog and shrinks the
 * buttons over 0.2 s, and reset restores the closed menu. Each frame, render advances the scale
 * transition, sets GL state for the GLES 1 or GLES 2 path and draws.
 */
package unnamed;

import static android.opengl.GLES10.GL_BACK;
import static android.opengl.GLES10.GL_BLEND;
import static android.opengl.GLES10.GL_CULL_FACE;
import static android.opengl.GLES10.GL_DEPTH_TEST;
import static android.opengl.GLES10.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES10.GL_REPLACE;
import static android.opengl.GLES10.GL_SRC_ALPHA;
import static android.opengl.GLES10.GL_TEXTURE_ENV;
import static android.opengl.GLES10.GL_TEXTURE_ENV_MODE;

import android.app.AlertDialog;

import com.badlogic.gdx.Input;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameScreen extends BaseScreen {
    /**
     * Bounds of transitionProgress, the scale applied to both button groups and both fruits.
     * render clamps it to [0.01, 1] every frame, so the initial progress of 0 becomes 0.01 on the
     * first frame.
     */
    static final float MIN_SCALE = 0.01f;
    static final float MAX_SCALE = 1f;
    /**
     * Seconds left in the current scale transition. expandPanel and collapsePanel start a new
     * transition only when it is 0 or less, and render counts it down and clamps it at 0. It is
     * static, so every GameScreen shares it.
     */
    public static float transitionTimer = 0f; // Timer for scale transition
    public static boolean panelVisible = false; // Panel state
    static final boolean fadeInOut = true; // Fade effect control
    public static StageMode[] stageModes = new StageMode[]{StageMode.CLASSIC, StageMode.ARCADE,
            StageMode.ZEN, StageMode.SURVIVAL};
    /**
     * Set true when a transition starts, and false once render clamps the progress at either
     * bound.
     */
    static final AtomicBoolean transitionActive = new AtomicBoolean(false);
    static final boolean showDisplayButton = false;
    /**
     * Zeroed by the constructor and raised by one on each reset.
     */
    static int sessionCount = 0;
    static int stageIndex = 0;
    private EventListener dialogRequester;
    ScreenCallback screenCallback;
    AlertDialog exitDialog;
    float buttonWidth;
    float buttonHeight;
    float smallButtonWidth;
    float smallButtonHeight;
    /**
     * Current scale, its goal and its rate per second. render adds transitionSpeed × delta each
     * frame, so while the speed is 0 the scale holds still.
     */
    float transitionProgress;
    float transitionTarget;
    float transitionSpeed;
    /**
     * The constructor fills indices 0 to 2, so getFruitKindCount must return at least 3. Indices 0
     * and 1 come from buttonBackgroundA/B and index 2 is bigPanel; drawButtons draws them in the
     * order 0, 2, 1.
     */
    private Sprite[] leftButtons = new Sprite[GameConfig.getFruitKindCount()];
    private Sprite[] rightButtons = new Sprite[GameConfig.getFruitKindCount()];
    /**
     * Holds the GameEntity pieces of the last slice. render draws them and removes each one that
     * is off screen or whose drawScaled returns false.
     */
    private volatile List pendingEffects = new ArrayList();
    /**
     * True from a hit in onTouchDown until reset. While it is true the button groups are not
     * drawn, taps on the fruits are ignored, and render plays the pieces instead.
     */
    private volatile boolean effectsPlaying = false;
    Vec2 tempPointA = new Vec2();
    Vec2 tempPointB = new Vec2();
    Vec2 buttonGroupPos = new Vec2();
    Vec2 buttonGroupCenter = new Vec2();
    Vec2 smallButtonPos = new Vec2();
    Vec2 smallButtonCenter = new Vec2();
    /**
     * render draws the fruits or pieces unless effectsSuppressed is true and renderEffects is
     * false; with these initial values it draws.
     */
    boolean effectsSuppressed = false;
    boolean renderEffects = true;
    /**
     * render clears this once the pieces are gone and a mode has started, and then does nothing
     * until reset sets it again.
     */
    boolean active = true;
    float elapsedTime = 0f;
    boolean started = false;
    /**
     * True after the back key or the first menu button opened the exit dialog; the next back press
     * or touch-up then resets the screen.
     */
    boolean menuOpen = false;
    boolean paused = false;
    volatile boolean pendingReset = false;
    /**
     * 0 for the left fruit and 1 for the right one; render reads it to choose the mode to start.
     */
    private volatile int selectedButton = 0;
    /**
     * Fruits taken from Game2.fruitManager. They are released back to it after a hit, and reset
     * takes them again.
     */
    private volatile GameEntity rightButton;
    private volatile GameEntity leftButton;

    /**
     * Runs the initLayout, createCallback and initExitHandler hooks first, then builds the button
     * sprites, takes the two fruits from the pool unpaused, and computes the layout.
     */
    public GameScreen() {
        // sessionCount is static, so each new GameScreen restarts the shared count.
        sessionCount = 0;
        initLayout();
        createCallback();
        initExitHandler();
        leftButtons[0] = new Sprite(GameAssets.buttonBackgroundA[0]);
        rightButtons[0] = new Sprite(GameAssets.buttonBackgroundB[0]);
        leftButtons[1] = new Sprite(GameAssets.buttonBackgroundA[1]);
        rightButtons[1] = new Sprite(GameAssets.buttonBackgroundB[1]);
        leftButtons[2] = new Sprite(GameAssets.bigPanel);
        rightButtons[2] = new Sprite(GameAssets.bigPanel);
        if (rightButton == null) {
            rightButton = Game2.fruitManager.takeFruit(FruitManager.ID_COCONUT);
            rightButton.paused = false;
        }
        if (leftButton == null) {
            leftButton = Game2.fruitManager.takeFruit(FruitManager.ID_WATERMELON);
            leftButton.paused = false;
        }
        layoutButtons();
    }

    public void initExitHandler() {
        dialogRequester = new ExitDialogHandler(this);
    }

    protected void createCallback() {
        screenCallback = new GameScreenCallback(this);
    }

    protected void initLayout() {
    }

    /**
     * The handler posts the dialog to the UI thread and returns at once, so the menu code after
     * this call does not wait for an answer.
     */
    private void showExitDialog() {
        dialogRequester.onEvent(screenCallback);
    }

    /**
     * Draws nothing. It computes four rows of menu button positions downward from below the
     * header, each row buttonHeight + buttonGap lower, with two x values per row. With height 800,
     * buttonHeight 100, buttonGap 10 and header 50, the rows sit at y 640, 530, 420 and 310.
     * collapsePanel uses it.
     */
    protected void drawLeftPanel() {
        float topY = Game.graphics.getHeight() - MenuButtons.buttonHeight
                - MenuButtons.buttonGap - game.getHeaderHeight();
        // One x of each row is the screen width itself; the other is one button size plus a gap in
        // from the right edge.
        float leftX = Game.graphics.getWidth();
        float rightX = Game.graphics.getWidth() - MenuButtons.buttonSize
                - MenuButtons.buttonGap;
        float y2 = topY - MenuButtons.buttonHeight - MenuButtons.buttonGap;
        float y3 = y2 - MenuButtons.buttonHeight - MenuButtons.buttonGap;
        float y4 = y3 - MenuButtons.buttonHeight - MenuButtons.buttonGap;
        MenuButtons.setPositions(
                leftX, topY, rightX, topY,
                leftX, y2, rightX, y2,
                leftX, y3, rightX, y3,
                leftX, y4, rightX, y4
        );
    }

    /**
     * Used by expandPanel. It gives the same rows as drawLeftPanel, with the two x values of each
     * row swapped.
     */
    protected void drawRightPanel() {
        float topY = Game.graphics.getHeight() - MenuButtons.buttonHeight
                - MenuButtons.buttonGap - game.getHeaderHeight();
        float leftX = Game.graphics.getWidth() - MenuButtons.buttonSize
                - MenuButtons.buttonGap;
        float rightX = Game.graphics.getWidth();
        float y2 = topY - MenuButtons.buttonHeight
                - MenuButtons.buttonGap;
        float y3 = y2 - MenuButtons.buttonHeight - MenuButtons.buttonGap;
        float y4 = y3 - MenuButtons.buttonHeight - MenuButtons.buttonGap;
        MenuButtons.setPositions(
                leftX, topY, rightX, topY,
                leftX, y2, rightX, y2,
                leftX, y3, rightX, y3,
                leftX, y4, rightX, y4
        );
    }

    protected void drawButtons(float deltaTime) {
        // && binds before ||, so the groups are drawn while the menu is closed, or while a
        // transition is strictly between 0.01 and 1. An open menu at rest skips them.
        if (transitionProgress > MIN_SCALE && transitionProgress < 1f || !menuOpen) {
            renderer.begin();
            NewRecordBanner.layout(game.getHeaderHeight());
            NewRecordBanner.draw(renderer, transitionProgress);
            MenuScreen.buttons[0].draw(renderer);
            MenuScreen.buttons[1].draw(renderer);
            // Recomputed each frame so that sizes follow the current screen width.
            layoutButtons();
            // Each group is sized by transitionProgress and kept centred: with buttonWidth 144 and
            // progress 0.5 the group is 72 wide and starts 36 left of buttonGroupCenter.x.
            float leftW = buttonWidth * transitionProgress;
            float leftH = buttonHeight * transitionProgress;
            float leftX = buttonGroupCenter.x - leftW / 2f;
            float leftY = buttonGroupCenter.y - leftH / 2f;
            SpriteDrawer.setBounds(leftButtons[0], leftX,
                    leftY, leftW, leftH
            );
            // Layer 0 turns one way at the first speed; the panel layer 2 and the top layer 1 turn
            // the other way at the second speed.
            leftButtons[0].rotate(deltaTime
                    * GameConfig.buttonSpinSpeeds[0]
            );
            leftButtons[0].draw(renderer);
            SpriteDrawer.setBounds(leftButtons[2], leftX,
                    leftY, leftW, leftH
            );
            leftButtons[2].rotate(-deltaTime
                    * GameConfig.buttonSpinSpeeds[1]
            );
            // The tint is the ColorPalette colour that colorIds gives the entity's current type.
            leftButtons[2].setColor(ColorPalette.colors[FruitManager.colorIds[leftButton
                    .getType()]]
            );
            leftButtons[1].setColor(ColorPalette.colors[FruitManager.colorIds[leftButton
                    .getType()]]
            );
            // The tinted panel is drawn with the day background alpha, under layer 1.
            leftButtons[2].drawWithAlpha(renderer,
                    ColorPalette.dayBackgroundAlpha
            );
            SpriteDrawer.setBounds(leftButtons[1], leftX,
                    leftY, leftW, leftH
            );
            leftButtons[1].rotate(-deltaTime
                    * GameConfig.buttonSpinSpeeds[1]
            );
            leftButtons[1].draw(renderer);
            // The smaller group uses the same layering around smallButtonCenter, with every spin
            // direction reversed.
            float rightW = smallButtonWidth * transitionProgress;
            float rightH = smallButtonHeight * transitionProgress;
            float rightX = smallButtonCenter.x - rightW / 2f;
            float rightY = smallButtonCenter.y - rightH / 2f;
            SpriteDrawer.setBounds(rightButtons[0], rightX,
                    rightY, rightW, rightH
            );
            rightButtons[0].rotate(-deltaTime
                    * GameConfig.buttonSpinSpeeds[0]
            );
            rightButtons[0].draw(renderer);
            SpriteDrawer.setBounds(rightButtons[2], rightX,
                    rightY, rightW, rightH
            );
            rightButtons[2].rotate(deltaTime
                    * GameConfig.buttonSpinSpeeds[1]
            );
            // Tinted by the right fruit's type, as the left group is by the left fruit's.
            rightButtons[2].setColor(ColorPalette.colors[FruitManager.colorIds[rightButton
                    .getType()]]
            );
            rightButtons[1].setColor(ColorPalette.colors[FruitManager.colorIds[rightButton
                    .getType()]]
            );
            rightButtons[2].drawWithAlpha(renderer,
                    ColorPalette.dayBackgroundAlpha
            );
            SpriteDrawer.setBounds(rightButtons[1], rightX,
                    rightY, rightW, rightH
            );
            rightButtons[1].rotate(deltaTime
                    * GameConfig.buttonSpinSpeeds[1]
            );
            rightButtons[1].draw(renderer);
            renderer.end();
        }
        // The MenuButtons advance every frame, even when the buttons above are skipped.
        renderer.begin();
        MenuButtons.advance(deltaTime);
        renderer.end();
    }

    /**
     * Called on a hit. It zeroes the transition timer so that the next expandPanel or
     * collapsePanel, such as the one in reset, starts a transition at once.
     */
    protected void resetTransition() {
        transitionTimer = 0f;
        panelVisible = true;
    }

    /**
     * Sends the right fruit leftwards and the left fruit rightwards at their current speeds and
     * moves the menu rows with drawRightPanel. If no transition is running, it then shrinks the
     * scale from 1 to 0.01 over 0.2 s, at speed (0.01 − 1) / 0.2 = −4.95 per second.
     */
    public void expandPanel() {
        rightButton.setVelocityX(
                -Math.abs(rightButton.velocity.x)
        );
        leftButton.setVelocityX(
                Math.abs(leftButton.velocity.x)
        );
        panelVisible = true;
        drawRightPanel();
        // If a transition is still running, the rows move but the running scale change carries on
        // unchanged.
        if (transitionTimer <= 0f) {
            transitionTimer = 0.2f;
            transitionActive.set(true);
            transitionProgress = MAX_SCALE;
            transitionTarget = MIN_SCALE;
            transitionSpeed = (transitionTarget - transitionProgress)
                    / transitionTimer;
        }
    }

    /**
     * Reverse of expandPanel, without touching the fruits: it grows the scale from 0.01 to 1 at
     * +4.95 per second.
     */
    public void collapsePanel() {
        panelVisible = false;
        drawLeftPanel();
        if (transitionTimer <= 0f) {
            transitionTimer = 0.2f;
            transitionActive.set(true);
            transitionProgress = MIN_SCALE;
            transitionTarget = MAX_SCALE;
            transitionSpeed = (transitionTarget - transitionProgress)
                    / transitionTimer;
        }
    }

    /**
     * Sizes come from the screen width alone. At width 480 the big group is 144 × 126.72 at
     * (182.4, 5), centred at (254.4, 68.36); the small group is about 106.67 × 93.87 at (20, 20),
     * centred near (73.33, 66.93).
     */
    protected void layoutButtons() {
        buttonWidth = Game.graphics.getWidth() * 0.3f;
        buttonHeight = buttonWidth * 0.88f;
        // getWidth() / 2 is integer division, so on an odd width the half rounds down.
        buttonGroupPos.set(
                Game.graphics.getWidth() / 2 - buttonWidth * 0.4f, 5f
        );
        buttonGroupCenter.set(
                buttonGroupPos.x + buttonWidth / 2f,
                buttonGroupPos.y + buttonHeight / 2f
        );
        smallButtonWidth = Game.graphics.getWidth() / 4.5f;
        smallButtonHeight = smallButtonWidth * 0.88f;
        smallButtonPos.set(20.0f, 20.0f);
        smallButtonCenter.set(
                smallButtonPos.x + smallButtonWidth / 2f,
                smallButtonPos.y + smallButtonHeight / 2f
        );
    }

    /**
     * Puts each fruit at the centre of its group, sized from half the group height. render calls
     * this every frame while the menu is closed, just before setting the scale to
     * transitionProgress.
     */
    protected void positionButtons() {
        SpriteDrawer.setPosition(leftButton,
                buttonGroupPos.x + buttonWidth / 2f,
                buttonGroupPos.y + buttonHeight / 2f
        );
        leftButton.scaleToScreen(buttonHeight * 0.5f);
        SpriteDrawer.setPosition(rightButton,
                smallButtonPos.x + smallButtonWidth / 2f,
                smallButtonPos.y + smallButtonHeight / 2f
        );
        rightButton.scaleToScreen(smallButtonHeight * 0.5f);
    }

    /**
     * Returns the screen to the closed menu. The exit dialog's restart path also lands here.
     */
    @Override
    public void reset() {
        elapsedTime = 0f;
        sessionCount++;
        game.resetScene();
        started = false;
        game.prepareMenu();
        NewRecordBanner.layout(game.getHeaderHeight());
        // A slice sent both buttons back to the pool, where a round may take them: the menu
        // takes its own again.
        if (effectsPlaying) {
            rightButton = Game2.fruitManager.takeFruit(FruitManager.ID_COCONUT);
            rightButton.paused = false;
            leftButton = Game2.fruitManager.takeFruit(FruitManager.ID_WATERMELON);
            leftButton.paused = false;
        }
        // Layout is recomputed before positioning, because positionButtons reads the group
        // rectangles.
        layoutButtons();
        positionButtons();
        // Starts the grow transition from 0.01, unless a transition timer is still running.
        collapsePanel();
        viewport.update();
        menuOpen = false;
        // Dropping the pieces and clearing effectsPlaying lets taps hit the fruits again; setting
        // active re-enables render after a mode has started.
        pendingEffects.clear();
        effectsPlaying = false;
        pendingReset = false;
        active = true;
    }

    @Override
    public void render(float deltaTime) {
        // Inactive once the pieces are done and a mode has started, until reset.
        if (!active) {
            return;
        }
        // The scene is reset once on the first frame after construction, and again after each
        // reset, since reset clears started.
        if (!started) {
            started = true;
            game.resetScene();
        }
        FrameTimer.addFrame(deltaTime);
        elapsedTime += deltaTime;
        // The timer counts down to 0 and stays there, which lets the next transition start.
        if (transitionTimer > 0f) {
            transitionTimer -= deltaTime;
        }
        if (transitionTimer < 0f) {
            transitionTimer = 0f;
        }
        // Example: shrinking at −4.95 per second with delta 0.05 takes progress from 1 to 0.7525.
        // After about 0.2 s it would pass 0.01 and is clamped there.
        transitionProgress += transitionSpeed * deltaTime;
        if (transitionProgress < MIN_SCALE) {
            transitionProgress = MIN_SCALE;
            transitionActive.set(false);
        }
        if (transitionProgress > MAX_SCALE) {
            transitionProgress = MAX_SCALE;
            transitionActive.set(false);
        }
        // The button groups are drawn only until a slice starts.
        if (!effectsPlaying) {
            if (!Game.graphics.isGl20Available()) {
                glApi.glDisable(GL_DEPTH_TEST);
            }
            drawButtons(deltaTime);
        }
        // Without GLES 2.0, the fixed-function state and the viewport are set directly; otherwise
        // the default render states are applied and the main shader is begun.
        if (!Game.graphics.isGl20Available()) {
            glApi.glTexEnvf(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_REPLACE);
            glApi.glEnable(GL_CULL_FACE);
            glApi.glEnable(GL_BLEND);
            glApi.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            glApi.glCullFace(GL_BACK);
            glApi.glEnable(GL_DEPTH_TEST);
            viewport.update();
            viewport.apply(glApi);
        } else {
            Game.gl.glEnable(GL_DEPTH_TEST);
            RenderStates.defaults.apply();
            Shaders.main.begin();
        }
        if (!effectsSuppressed || renderEffects) {
            if (!effectsPlaying) {
                // With the menu closed, the fruits sit on their buttons at the transition scale;
                // with it open, they are drawn through drawScaled at factor 1.
                if (!menuOpen) {
                    positionButtons();
                    leftButton.setScale(transitionProgress);
                    rightButton.setScale(transitionProgress);
                } else {
                    leftButton.drawScaled(deltaTime, 1.0f);
                    rightButton.drawScaled(deltaTime, 1.0f);
                }
            } else {
                // Swap-remove finished effects
                for (int i = pendingEffects.size() - 1; i >= 0; i--) {
                    GameEntity effect = (GameEntity)pendingEffects.get(i);
                    // Walking backwards means the element moved into slot i has already been
                    // checked. Example: with [a, b, c] and b done at i = 1, c is copied into slot
                    // 1 and the last slot is removed, giving [a, c]. Null entries are kept.
                    if (effect != null
                            && (effect.isOffScreen()
                            || !effect.drawScaled(deltaTime, 1.0f))) {
                        int lastIndex = pendingEffects.size() - 1;
                        if (i != lastIndex) {
                            GameEntity last = (GameEntity)pendingEffects.get(lastIndex);
                            pendingEffects.set(i, last);
                        }
                        pendingEffects.remove(lastIndex);
                    }
                }
                // Once no pieces are left, including after a slice that produced none, rendering
                // stops and the mode for selectedButton starts: 0 primary, 1 secondary, 2
                // tertiary.
                if (pendingEffects.size() <= 0) {
                    active = false;
                    if (selectedButton == 0) {
                        game.startPrimaryMode();
                    }
                    else if (selectedButton == 1) {
                        game.startSecondaryMode();
                    }
                    else if (selectedButton == 2) {
                        game.startTertiaryMode();
                    }
                }
            }
        }
        // The branch depends on whether glApi is set; the branch for a null glApi ends the main
        // shader before turning culling off.
        if (glApi != null) {
            glApi.glDisable(GL_CULL_FACE);
        } else {
            Shaders.main.end();
            Game.gl.glDisable(GL_CULL_FACE);
        }
    }

    /**
     * Makes both fruits jump and marks them on screen; called just before expandPanel when the
     * menu opens.
     */
    protected void releaseButtons() {
        leftButton.jump();
        leftButton.setOffScreen(false);
        rightButton.jump();
        rightButton.setOffScreen(false);
    }

    /**
     * The back key toggles: the first press opens the exit dialog and the menu state, and a second
     * press resets. It always returns false, so the key is never reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK) {
            if (!menuOpen) {
                showExitDialog();
                releaseButtons();
                expandPanel();
                menuOpen = true;
            } else {
                reset();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchDragged(int screenX, int screenY, int pointer, int button) {
        sendTouchToOverlay(screenX, screenY);
        return false;
    }

    @Override
    public boolean onTouchUp(int screenX, int screenY, int pointer, int button) {
        // Touch y is flipped to a bottom-up origin: with height 800, screenY 100 becomes 700.
        int flippedY = Game.graphics.getHeight() - screenY;
        // Any touch-up while the menu is open resets, whatever was touched.
        if (menuOpen) {
            reset();
        } else if (MenuScreen.buttons[0].containsBothPoints(screenX, flippedY,
            GameLogic.touchDownPoint.x, GameLogic.touchDownPoint.y
        )) {
            // The first menu button counts only when both the touch-up and the stored touch-down
            // point lie on it; every other touch goes to MenuButtons.
            showExitDialog();
            releaseButtons();
            expandPanel();
            menuOpen = true;
        } else {
            MenuButtons.handleTouch(screenX, flippedY,
                GameLogic.touchDownPoint.x, GameLogic.touchDownPoint.y
            );
        }
        return false;
    }

    protected void sendTouchToOverlay(int screenX, int screenY) {
        // Flips y with Game2.screenSize.y rather than the graphics height; the int cast truncates
        // the result.
        MenuButtons.setHover(screenX,
            (int)(Game2.screenSize.y - screenY)
        );
    }

    @Override
    public boolean onTouchDown(int screenX, int screenY, int pointer) {
        // Hover is sent on every touch-down, even while a slice is playing.
        sendTouchToOverlay(screenX, screenY);
        if (!effectsPlaying) {
            GameEntity entity = null;
            // Hit tests use raw top-down screen coordinates. The left fruit is tested first, so it
            // wins where the two overlap.
            if (leftButton.containsPoint(screenX, screenY)) {
                entity = leftButton;
                selectedButton = 0;
            } else if (rightButton.containsPoint(screenX, screenY)) {
                entity = rightButton;
                selectedButton = 1;
            }
            if (entity != null) {
                // The position is read before the fruit is split and released to the pool.
                touchPoint.set(entity.getScreenPosition());
                resetTransition();
                // From here on, taps on the fruits are ignored until reset.
                effectsPlaying = true;
                // A splash is spawned only when FruitManager.extraModelsLoaded is set, coloured by
                // the fruit's type.
                if (FruitManager.extraModelsLoaded) {
                    GameLogic.spawnSplash(touchPoint,
                        FruitManager.splashColors[entity.getType()],
                        pointer
                    );
                }
                // The slice direction comes from the pointer's angle. The pieces are queued for
                // render, which starts the mode once they are gone.
                List effects = Game2.fruitManager.splitFruit(entity,
                    GameLogic.pointerAngle(pointer)
                );
                if (effects.size() > 0) {
                    pendingEffects.addAll(effects);
                }
                GameLogic.onEntityHit(entity,
                    touchPoint.x, touchPoint.y, pointer, false
                );
                refreshButtons();
            }
        }
        // Always returns true, whether or not a fruit was hit.
        return true;
    }

    /**
     * Gives both fruits back to the pool, then calls the onButtonsReady hook. reset takes them
     * again because effectsPlaying is still true at that point.
     */
    protected void refreshButtons() {
        Game2.fruitManager.release(leftButton);
        Game2.fruitManager.release(rightButton);
        onButtonsReady();
    }

    /**
     * Hook run after the fruits are released; it does nothing here.
     */
    protected void onButtonsReady() {
    }
}
