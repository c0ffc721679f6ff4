/*
 * Runs one round of a fruit-slicing game: render advances and draws the world each frame, and the
 * touch and key callbacks cut entities, score them and drive the pause menu. Launched entities go
 * into mainObjects, except sword and diamond types, which go into secondaryObjects. stepWorld
 * draws them and drops the ones that expire, and touchDragged tests the pointer against both
 * lists. A cut entity is split into pieces kept in pendingEffectObjects, and those pieces can hit
 * further entities. The state field is shared by render and all input handlers, and the per-mode
 * handlers in modeHandlers take keys, updates and HUD drawing. startMode must run before a round,
 * since it resets the counters, lists and flags that render and the handlers rely on.
 */
package unnamed;

import static android.opengl.GLES10.GL_AMBIENT;
import static android.opengl.GLES10.GL_BACK;
import static android.opengl.GLES10.GL_BLEND;
import static android.opengl.GLES10.GL_COLOR_MATERIAL;
import static android.opengl.GLES10.GL_CULL_FACE;
import static android.opengl.GLES10.GL_DEPTH_TEST;
import static android.opengl.GLES10.GL_DIFFUSE;
import static android.opengl.GLES10.GL_LIGHT0;
import static android.opengl.GLES10.GL_LIGHTING;
import static android.opengl.GLES10.GL_LIGHT_MODEL_TWO_SIDE;
import static android.opengl.GLES10.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES10.GL_REPLACE;
import static android.opengl.GLES10.GL_SMOOTH;
import static android.opengl.GLES10.GL_SPECULAR;
import static android.opengl.GLES10.GL_SRC_ALPHA;
import static android.opengl.GLES10.GL_TEXTURE_ENV;
import static android.opengl.GLES10.GL_TEXTURE_ENV_MODE;

import com.badlogic.gdx.Input;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The static lists and counters are shared by every instance. A second screen therefore sees and
 * clears the same entities, effects and bomb count.
 */
public class GameScreen2 extends BaseScreen {
    /**
     * Holds every launched entity except sword and diamond types. All loops walk it from the last
     * index down, so removeAt(i) never shifts an entry that is still to be visited.
     */
    public static volatile EntityList mainObjects = new EntityList();
    /**
     * Holds sword and diamond types only. In touchDragged they are tested after mainObjects, and
     * in stepWorld swords that are cutting call resolveSpecialHit.
     */
    public static volatile EntityList secondaryObjects = new EntityList();
    /**
     * In this class these entries are only released and cleared, in clearAllObjects.
     */
    public static volatile EntityList pendingObjects = new EntityList();
    /**
     * Non-moving effects added by addEffect. updateEffects fades them each frame and gives a
     * finished one back with Effect.free.
     */
    public static volatile List effects = new LinkedList();
    public static float originX = 0.0f;
    public static float cellSize = 128.0f;
    public static float smallCellSize = 64.0f;
    /**
     * 40,000,000 ns is 40 ms. In touchDragged, a gap longer than this between two drag events ends
     * the current combo streak.
     */
    final static long CONTINUOUS_DRAG_INTERVAL = 40000000L;
    final static float bloodTime = 1.5f;
    final static float rotateInterval = 18.0f;
    static Thread gameThread;
    /**
     * Per-type counters indexed by getType(). A secondary hit in touchDragged raises its entry, an
     * expiry in stepWorld lowers it, and startMode and clearAllObjects set every entry to zero.
     */
    static int[] counts = new int[FruitManager.FRUIT_LIST_SIZE];
    /**
     * Raised in launch, lowered by bombGone. The fuse loop sound plays while this is above zero.
     */
    static int bombsInFlight = 0;
    public static boolean specialActive = false;
    protected static float[] specular = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    protected static float[] diffuse = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    protected static float[] ambient = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    protected static float[] lightPosition = new float[]{0.0F, 0.0F, 2.0F, 0.0F};
    /**
     * Static scratch vector that resolveSpecialHit reuses for each cut direction, so no vector is
     * allocated per hit.
     */
    static Vec2 cutDirection = new Vec2();
    /**
     * Raw delta of the current render call. It is kept even when the world delta is forced to
     * zero, so panel animation and the game-over timer still advance during the intro and pause.
     */
    float frameTime;
    float elapsedTime;
    /**
     * Time of the previous drag event. touchDragged compares it with frameNanos to detect a break
     * in a combo.
     */
    protected long lastFrameNanos;
    protected long frameNanos;
    boolean pointerDown;
    boolean quitRequested;
    private Mover leftButton;
    private Mover centerButton;
    private Mover rightButton;
    /**
     * Obtained once in setupUi and reused through reset(). While bonusActive is set, its tick()
     * returning false ends the bonus.
     */
    private volatile Effect freezeTimer;
    FruitManager entityManager;
    public ProgressBar timeoutTitle;
    public ProgressBar timeoutSubtitle;
    public ProgressBar goLabel;
    float buttonGap;
    public ScoreLabel scorePanel;
    boolean panelsVisible;
    float slideTimer;
    /**
     * Background decorations that fall from the top edge to y = 0 and are respawned by
     * renderBackground.
     */
    Mover[] fallingTiles = new Mover[10];
    /**
     * Effect ids indexed by comboCount. For example, comboCount 4 reads index 4, so flushCombo
     * calls Effect.obtain(0).
     */
    private int[] comboTableLow = new int[]{-1, -1, -1, -1, 0, 1, 2, 3};
    /**
     * Used instead of comboTableLow when modeIndex is 3. Both callers of flushCombo cap comboCount
     * at 5 first, so only indices 3 to 5 are read.
     */
    private int[] comboTableHigh = new int[]{-1, -1, -1, -1, -1, -1, 0, 1, 2, 3};
    /**
     * Pieces returned by splitFruit. stepWorld draws them with opacity and recycles them, and
     * pieces of kind 1 act as projectiles against mainObjects.
     */
    private volatile EntityList pendingEffectObjects = new EntityList();
    private volatile List comboEffects = new LinkedList();
    /**
     * Moving effects. updateEffects moves them each frame and passes every live one to
     * checkProjectileHit.
     */
    public volatile List sparkEffects = new LinkedList();
    /**
     * Score of the current round. addScore keeps it at zero or above.
     */
    private int scoreCounter = 0;
    /**
     * Best score per mode index. startMode seeds it from saved data, and addScore raises it as
     * soon as the round score passes it.
     */
    private int[] bestScores = new int[4];
    private volatile List villagers = new LinkedList();
    /**
     * One handler per mode index from 0 to 3. The same index selects entries in volumes,
     * bestScores and GameConfig.comboWindowMs.
     */
    private GameMode[] modeHandlers = new GameMode[4];
    /**
     * pushPause raises it, and only the first rise starts a game thread.
     */
    int pauseDepth = 0;
    /**
     * Music volume per mode index. It is applied in startMode and again once per round in render.
     */
    float[] volumes = new float[]{0.2f, 0.2f, 0.2f, 0.2f};
    public boolean quitting = false;
    long startTimeMillis = 0L;
    LinkedList launchQueue = new LinkedList();
    /**
     * Monitor used to notify a thread waiting on it when play resumes or a round starts.
     */
    final Object lock = new Object();
    /**
     * While set, the world runs at a quarter of the frame delta and renderBackground spawns spark
     * waves.
     */
    boolean bonusActive = false;
    float effectiveDelta = 0.0f;
    float totalTime = 0.0f;
    public boolean gameOver = false;
    boolean started = false;
    boolean volumeApplied = false;
    /**
     * Counts intro frames in render during which goLabel is drawn.
     */
    int startTicks = 0;
    /**
     * Counts frames after the intro; when it reaches 5, gameOver is set.
     */
    int countdown = 0;
    Mode[] randomModes = new Mode[]{Mode.PRIMARY, Mode.HIGHLIGHT, Mode.ACCENT, Mode.ALTERNATE};
    boolean finishSoundPlayed = false;
    /**
     * Seconds since the mode handler reported finished. After 1.2 s the round is saved and closed.
     */
    float overTimer = 0.0f;
    /**
     * Multiplier that addScore applies to positive points only.
     */
    protected float speedScale = 1.0f;
    boolean wasPaused = false;
    /**
     * Ordinary fruit cut in the current drag streak. It is flushed as a combo when the streak ends
     * with 3 or more.
     */
    protected int comboCount = 0;
    protected PointBuffer eventBuffer = new PointBuffer(40);
    protected Vec2 lastPoint = new Vec2();
    /**
     * Screen position of the last entity cut by drag. It anchors splashes, combo popups and the
     * game-over particles.
     */
    public Vec2 cutPoint = new Vec2();
    PathPoint pathStart = new PathPoint();
    PathPoint pathEnd = new PathPoint();
    Vec2 aimPoint = new Vec2();
    Vec2 targetPoint = new Vec2();
    Vec2 tempPoint = new Vec2();
    /**
     * Horizontal margin of 20 scaled pixels kept clear on each side when sparks are spawned.
     */
    float minSpawnX = 0.0f;
    /**
     * Most recent combo or popup effect. The next one attaches to it, so popups chain toward the
     * record position.
     */
    Effect lastCombo = null;
    private ScoreManager saveData = ScoreManager.getInstance();
    public NewRecordPanel hud = Game2.hud;
    protected int modeIndex;
    protected GameState state;

    /**
     * setupUi needs Game2.fruitManager, Game2.center and SpriteDrawer.scale to be ready, because
     * it builds every sprite and mode handler from them.
     */
    public GameScreen2() {
        minSpawnX = 20.0f * SpriteDrawer.scale;
        setupUi();
        quitting = false;
        modeIndex = 0;
        state = GameState.Playing;
    }

    /**
     * Places eight menu buttons in two columns and four rows, and starts a 0.2 s slide with panels
     * hidden. The outer column is at the screen width and the inner column one button plus a gap
     * to its left. Each row sits buttonSize + buttonGap below the last. Example: line y 1000,
     * buttonSize 100, gap 10 gives rows at 850, 740, 630 and 520.
     */
    public void drawTopRail() {
        slideTimer = 0.2f;
        panelsVisible = false;
        float startX = Game2.screenSize.x;
        float startY = hud.getLineY() - MenuButtons.buttonSize * 1.5f;
        float innerX = startX - MenuButtons.buttonSize - MenuButtons.buttonGap;
        float row2 = startY - MenuButtons.buttonSize - MenuButtons.buttonGap;
        float row3 = row2 - MenuButtons.buttonSize - MenuButtons.buttonGap;
        float row4 = row3 - MenuButtons.buttonSize - MenuButtons.buttonGap;
        MenuButtons.setPositions(
                startX, startY,
                innerX, startY,
                startX, row2,
                innerX, row2,
                startX, row3,
                innerX, row3,
                startX, row4,
                innerX, row4
        );
    }

    /**
     * Same grid as drawTopRail, but each coordinate pair has inner and outer x swapped. Each pair
     * of buttons therefore trades places when the panels are shown again.
     */
    public void drawBottomRail() {
        float innerX = Game2.screenSize.x - MenuButtons.buttonSize - MenuButtons.buttonGap;
        float startY = hud.getLineY() - MenuButtons.buttonSize * 1.5f;
        float outerX = Game2.screenSize.x;
        float row2 = startY - MenuButtons.buttonSize - MenuButtons.buttonGap;
        float row3 = row2 - MenuButtons.buttonSize - MenuButtons.buttonGap;
        float row4 = row3 - MenuButtons.buttonSize - MenuButtons.buttonGap;
        MenuButtons.setPositions(innerX, startY,
                outerX, startY,
                innerX, row2,
                outerX, row2,
                innerX, row3,
                outerX, row3,
                innerX, row4,
                outerX, row4);
    }

    /**
     * Slides rightButton in 0.2 s from the right screen edge to 10 scaled pixels right of centre,
     * vertically centred on cellSize.
     */
    public void drawLeftRail() {
        rightButton.startMove(Game2.screenSize.x, Game2.center.y - cellSize / 2.0f,
                10.0f * SpriteDrawer.scale + Game2.center.x, Game2.center.y - cellSize / 2.0f,
                0.2f);
    }

    /**
     * Start and end are the same point, so rightButton is held at its slot beside the centre.
     */
    public void drawRightRail() {
        rightButton.startMove(10.0f * SpriteDrawer.scale + Game2.center.x, Game2.center.y - cellSize / 2.0f,
                10.0f * SpriteDrawer.scale + Game2.center.x, Game2.center.y - cellSize / 2.0f,
                0.2f);
    }

    /**
     * Reverse of drawLeftRail: rightButton slides from beside the centre out to the right edge.
     */
    public void drawRightTopRail() {
        rightButton.startMove(10.0f * SpriteDrawer.scale + Game2.center.x, Game2.center.y - cellSize / 2.0f,
                Game2.screenSize.x, Game2.center.y - cellSize / 2.0f,
                0.2f);
    }

    /**
     * Slides leftButton from fully off-screen left (x = -cellSize) to just left of centre, leaving
     * a 10 scaled pixel gap.
     */
    public void drawLeftSpikes() {
        leftButton.startMove(0.0f - cellSize, Game2.center.y - cellSize / 2.0f,
                Game2.center.x - cellSize - 10.0f * SpriteDrawer.scale, Game2.center.y - cellSize / 2.0f,
                0.2f);
    }

    public void drawLeftSpike() {
        leftButton.startMove(Game2.center.x - cellSize - 10.0f * SpriteDrawer.scale, Game2.center.y - cellSize / 2.0f,
                Game2.center.x - cellSize - 10.0f * SpriteDrawer.scale, Game2.center.y - cellSize / 2.0f,
                0.2f);
    }

    /**
     * Reverse of drawLeftSpikes: leftButton slides back off the left edge.
     */
    public void drawRightSpikes() {
        leftButton.startMove(Game2.center.x - cellSize - 10.0f * SpriteDrawer.scale, Game2.center.y - cellSize / 2.0f,
                0.0f - cellSize, Game2.center.y - cellSize / 2.0f,
                0.2f);
    }

    /**
     * Slides centerButton from one button size beyond the corner at negative x and y to (originX,
     * originX).
     */
    public void drawLeftWall() {
        centerButton.startMove(0.0f - smallCellSize, 0.0f - smallCellSize, originX, originX,
                0.2f);
    }

    /**
     * Reverse of drawLeftWall: centerButton slides back beyond the corner.
     */
    public void drawRightWall() {
        centerButton.startMove(originX, originX, 0.0f - smallCellSize, 0.0f - smallCellSize,
                0.2f);
    }

    /**
     * Uses a 0.02 s timer instead of 0.2 s, so animatePanels finishes the change almost at once
     * when the screen is hidden.
     */
    protected void slideOut() {
        panelsVisible = false;
        slideTimer = 0.02F;
        drawLeftSpike();
        drawRightRail();
    }

    /**
     * Pause layout: clearing panelsVisible makes animatePanels draw the menu buttons and fade
     * leftButton and rightButton in.
     */
    public void retractPanels() {
        panelsVisible = false;
        slideTimer = 0.2F;
        drawLeftRail();
        drawLeftSpikes();
        drawTopRail();
        drawRightWall();
    }

    /**
     * Resume layout, the mirror of retractPanels: the side buttons and menu grid move away and the
     * pause button slides back.
     */
    public void extendPanels() {
        panelsVisible = true;
        slideTimer = 0.2F;
        drawRightTopRail();
        drawRightSpikes();
        drawBottomRail();
        drawLeftWall();
    }

    /**
     * With the timer at zero and panels visible, animatePanels settles slideAlpha at 0.
     * centerButton is set to full alpha directly and slides in over 0.4 s.
     */
    public void resetSlide() {
        slideTimer = 0.0F;
        panelsVisible = true;
        centerButton.startMove(0.0f - smallCellSize, originX, originX, originX, 0.4f);
        centerButton.setAlpha(1.0f);
    }

    /**
     * Works out one alpha from the slide timer and fades the pause button against the side
     * buttons. Example: panels hidden, slideTimer 0.1 gives 0.1 / 0.2 = 0.5, then 1 - 0.5 = 0.5.
     * Once the timer is at or below zero, the alpha snaps to 0 when visible and 1 when hidden. The
     * timer may end slightly negative, for example 0.01 - 0.016.
     */
    protected void animatePanels(float delta) {
        if (slideTimer > 0.0F) {
            slideTimer -= delta;
        }

        float slideAlpha = slideTimer / 0.2F;
        if (!panelsVisible) {
            slideAlpha = 1.0F - slideAlpha;
        }

        if (slideAlpha < 0.0F) {
            slideAlpha = 0.0F;
        }

        if (slideAlpha > 1.0F) {
            slideAlpha = 1.0F;
        }

        if (!(slideTimer > 0.0F)) {
            if (panelsVisible) {
                slideAlpha = 0.0F;
            } else {
                slideAlpha = 1.0F;
            }
        }

        // The side buttons and menu grid are advanced during a slide and for as long as the panels
        // stay hidden.
        if (slideTimer > 0.0F || !panelsVisible) {
            MenuButtons.advance(delta);
            if (slideTimer > 0.0F) {
                leftButton.setAlpha(slideAlpha);
                rightButton.setAlpha(slideAlpha);
            }

            leftButton.advance(delta);
            rightButton.advance(delta);
            if (!panelsVisible) {
                // The first two menu screen buttons are drawn only while the panels are hidden, so
                // they appear only on the pause layout.
                MenuScreen.buttons[0].draw(renderer);
                MenuScreen.buttons[1].draw(renderer);
            }
        }

        // centerButton gets the complementary alpha, so it fades out as the side buttons fade in.
        // It is skipped while a pointer is down.
        if ((slideTimer > 0.0F || panelsVisible) && !pointerDown) {
            centerButton.setAlpha(1.0F - slideAlpha);
            centerButton.advance(delta);
        }

    }

    /**
     * The three trigger methods forward key indices 0, 1 and 2 to the handler of the current mode.
     */
    public void triggerAction0() {
        modeHandlers[modeIndex].onKey(0);
    }

    public void triggerAction1() {
        modeHandlers[modeIndex].onKey(1);
    }

    public void triggerAction2() {
        modeHandlers[modeIndex].onKey(2);
    }

    public void resetWorld() {
        // Listed objects are released first, then the fruit still queued for launch.
        clearAllObjects();
        releaseLaunchQueue();
    }

    /**
     * Builds the three panel buttons, registers effect templates and creates the four mode
     * handlers. The integer given to each register call matches the id later passed to
     * Effect.obtain, such as 5 for freezeTimer and 10 for spawnSpark.
     */
    protected void setupUi() {
        entityManager = Game2.fruitManager;
        CachedTexture.setEnabled(false);
        leftButton = new Mover(GameAssets.snowflakeSmall, cellSize);
        // leftButton's right edge is 10 px left of the screen centre, and rightButton starts 10 px
        // right of it. Both are vertically centred on cellSize.
        SpriteDrawer.setBounds(leftButton, (float) (Game.graphics.getWidth() / 2) - cellSize - 10.0F, (float) (Game.graphics.getHeight() / 2) - cellSize / 2.0F, cellSize, cellSize);
        centerButton = new Mover(GameAssets.snowflakeLarge, smallCellSize);
        SpriteDrawer.setBounds(centerButton, originX, originX, smallCellSize, smallCellSize);
        rightButton = new Mover(GameAssets.restartIcon, cellSize);
        SpriteDrawer.setBounds(rightButton, (float) (Game.graphics.getWidth() / 2) + 10.0F, (float) (Game.graphics.getHeight() / 2) - cellSize / 2.0F, cellSize, cellSize);
        Effect.register(GameAssets.goodBadge, 1.2F, 11);
        Effect.register(GameAssets.greatBadge, 1.2F, 2);
        Effect.register(GameAssets.excellentBadge, 1.2F, 1);
        Effect.register(GameAssets.perfectBadge, 1.2F, 0);
        Effect.register(GameAssets.closeIcon, 5.0F, 3);
        Effect.register(GameAssets.wideBanner, 1.2F, 7);
        Effect.register(GameAssets.dropFrames[0], 1.3F, GameLogic.SPLASH_EFFECT);
        Effect.register(GameAssets.diamondStatus, 1.2F, 8);
        Effect.registerWithFlags(GameAssets.freezeEffect, 10.0F, 5, true, true);
        Effect.register(GameAssets.smallBar, GameConfig.TIME_FOREVER, 10);
        Effect.register(GameAssets.attackArrows[0].region, 1.2F, GameAssets.attackArrows[0].layer);
        Effect.register(GameAssets.attackArrows[1].region, 1.2F, GameAssets.attackArrows[1].layer);
        Effect.register(GameAssets.attackArrows[2].region, 1.2F, GameAssets.attackArrows[2].layer);
        Effect.register(GameAssets.attackArrows[3].region, 1.2F, GameAssets.attackArrows[3].layer);

        for (int k = 0; k < 72; ++k) {
            Effect.preload(13);
            Effect.preload(14);
            Effect.preload(15);
            Effect.preload(16);
        }

        entityManager.loadSpecialModels();
        timeoutTitle = new ProgressBar(GameAssets.timeoutTitle);
        float width = timeoutTitle.getWidth() * SpriteDrawer.scale;
        float height = timeoutTitle.getHeight() * SpriteDrawer.scale;
        // Each label is centred on Game2.center using its scaled size. Example: width 200 at scale
        // 1.5 becomes 300, so x = center.x - 150.
        SpriteDrawer.setBounds(timeoutTitle, Game2.center.x - width / 2.0F, Game2.center.y - height / 2.0F, width, height);
        timeoutSubtitle = new ProgressBar(GameAssets.timeoutSubtitle);
        width = timeoutSubtitle.getWidth() * SpriteDrawer.scale;
        height = timeoutSubtitle.getHeight() * SpriteDrawer.scale;
        SpriteDrawer.setBounds(timeoutSubtitle, Game2.center.x - width / 2.0F, Game2.center.y - height / 2.0F, width, height);
        goLabel = new ProgressBar(GameAssets.goLabel);
        width = goLabel.getWidth() * SpriteDrawer.scale;
        height = goLabel.getHeight() * SpriteDrawer.scale;
        SpriteDrawer.setBounds(goLabel, Game2.center.x - width / 2.0F, Game2.center.y - height / 2.0F, width, height);
        buttonGap = 10.0F * SpriteDrawer.scale;

        for (int i = 0; i < fallingTiles.length; ++i) {
            // The falling tiles take buttonGap, 10 scaled pixels, as their size, and startMode
            // later gives each one a random colour.
            fallingTiles[i] = new Mover(GameAssets.bloodDrop, buttonGap);
            fallingTiles[i].setColor(Mode.PRIMARY);
        }
        scorePanel = Game2.labelFactory.create(10);
        scorePanel.getLabel().setTint(hud.getTint());
        // Taken here once. renderBackground and triggerBonus only reset it, so it must not be
        // given back to the pool.
        freezeTimer = Effect.obtain(5);
        // The index order must match the modes used elsewhere. Mode 2 reloads atlases in render,
        // and mode 3 selects comboTableHigh in flushCombo.
        modeHandlers[0] = new ClassicGameMode(this);
        modeHandlers[1] = new ArcadeModeState(this);
        modeHandlers[2] = new CrazyModeState(this);
        modeHandlers[3] = new SingleModeState(this);
    }

    public boolean launch(GameEntity entity) {
        // Starts the loop sound and counts the entity; bombGone undoes both when a type 16
        // expires or is cut.
        if (entity.getType() == FruitManager.ID_BOMB) {
            MusicController.playFuse();
            bombsInFlight++;
        }

        // Sword and diamond types go to secondaryObjects, where touchDragged and stepWorld handle
        // them apart from ordinary entities. The result is whatever the chosen list's add returns.
        return entity.getType() != FruitManager.ID_SWORD && entity.getType() != FruitManager.ID_DIAMOND ? mainObjects.add(entity) : secondaryObjects.add(entity);
    }

    /**
     * Pieces added here are drawn and hit-tested by stepWorld from the next frame on.
     */
    public void queueEffects(List list) {
        pendingEffectObjects.addAll(list);
    }

    /**
     * True only when no pushPause call has raised pauseDepth.
     */
    public boolean isNotPaused() {
        return pauseDepth == 0;
    }

    /**
     * notify must be called while holding the lock's monitor, or Java throws
     * IllegalMonitorStateException. The synchronized block is therefore required.
     */
    public void wakeWaiter() {
        synchronized(lock) {
            lock.notify();
        }
    }

    /**
     * With a running game thread, quitting is signalled by interrupting it. Without one, the flag
     * is set and GameLogic.exit runs directly.
     */
    public void quit() {
        if (gameThread != null) {
            gameThread.interrupt();
        } else {
            quitting = true;
            GameLogic.exit();
        }

    }

    public void queueLaunch(GameEntity entity) {
        // The paused flag is cleared before the entity waits in the queue.
        entity.paused = false;
        // The entity is not released here, only in releaseLaunchQueue. An entity queued twice is
        // released twice.
        launchQueue.add(entity);
    }

    /**
     * The list is cleared only after the loop. Removing from a LinkedList during iteration without
     * the iterator would throw ConcurrentModificationException.
     */
    public void releaseLaunchQueue() {
        Iterator iterator = launchQueue.iterator();

        while(iterator.hasNext()) {
            GameEntity entity = (GameEntity)iterator.next();
            entityManager.release(entity);
        }

        launchQueue.clear();
    }

    /**
     * Resets every per-round field, then switches to Playing. The order matters: state passes
     * through Idle while the HUD and counters reset, objects are cleared before state becomes
     * Playing and the handler resets, and the lock is notified last, so a waiter wakes only once
     * everything is consistent.
     */
    public void startMode(int mode) {
        pointerDown = false;
        quitRequested = false;
        SliceStats.reset();
        TickTimer.stop();
        if (GameSettings.musicEnabled) {
            SoundManager.setVolume(this.volumes[mode]);
        }

        lastCombo = null;
        volumeApplied = false;
        bombsInFlight = 0;

        for (int i = 0; i < this.counts.length; ++i) {
            this.counts[i] = 0;
        }

        resetSlide();
        wasPaused = false;
        GameLogic.resume();
        modeIndex = mode;
        hud.setScoreText(saveData.getBest(mode));
        hud.resetState();
        bestScores[mode] = saveData.getBest(mode);
        gameOver = false;
        state = GameState.Idle;
        entityManager.setRowSize(mode);
        // The fruit level is reset to 6 for every mode before the mode handler's reset runs.
        FruitManager.level = 6;
        hud.layout();
        hud.resetFonts();
        bonusActive = false;
        specialActive = false;
        speedScale = 1.0F;
        elapsedTime = 0.0F;
        goLabel.setProgressSpeed(1.2F, -2.0F);
        timeoutSubtitle.setRange(0.0F, 1.2F, 1.0F);
        timeoutTitle.setRange(0.0F, 1.2F, 1.0F);
        finishSoundPlayed = false;
        startTicks = 0;
        countdown = 0;

        for (Mover mover :
                fallingTiles) {
            // Each tile restarts at a random x between 20% and 80% of the width, just below the
            // top edge. It falls straight to y = 0 over 0.75 to 1.5 s.
            float startX = MathHelper.random(Game2.screenSize.x * 0.2F, Game2.screenSize.x * 0.8F);
            mover.setColor(randomModes[MathHelper.randomInt(randomModes.length - 1)]);
            mover.startMove(startX, Game2.screenSize.y - buttonGap, startX, 0.0F, MathHelper.random(0.75F, 1.5F));
        }
        overTimer = 0.0F;
        totalTime = 0.0F;
        scoreCounter = 0;
        viewport.update();

        // On the GLES 1.x path, depth testing is switched on and the viewport applied once here.
        // stepWorld only re-applies the viewport each frame.
        if (!Game.graphics.isGl20Available()) {
            glApi.glEnable(GL_DEPTH_TEST);
            viewport.apply(glApi);
        }

        // The recorded start lies comboWindowMs[mode] milliseconds in the past, so the round
        // begins as if that window has already passed.
        startTimeMillis = System.currentTimeMillis() - GameConfig.comboWindowMs[mode];
        this.clearAllObjects();
        this.state = GameState.Playing;
        this.modeHandlers[mode].reset();
        synchronized(lock) {
            lock.notify();
        }
    }

    /**
     * Only the call that takes pauseDepth from 0 to 1 starts a GameLoop thread. The static
     * gameThread is what quit later interrupts.
     */
    public void pushPause() {
        ++pauseDepth;
        if (pauseDepth <= 1) {
            GameLoop gameLoop = new GameLoop(this);
            gameThread = new Thread(gameLoop);
            gameThread.start();
        }

    }

    public boolean isPlaying() {
        return state == GameState.Playing;
    }

    @Override
    public void renderBackground(float delta) {
        renderer.begin();
        for (Mover mover :
                fallingTiles) {
            mover.advance(delta);
            // Respawn a tile at the top once it has finished falling
            if (!mover.isMoving()) {
                Mode newColor = randomModes[MathHelper.randomInt(randomModes.length - 1)];
                float newX = MathHelper.random(Game2.screenSize.x * 0.05F, Game2.screenSize.x * 0.95F);
                mover.startMove(newX, Game2.screenSize.y - buttonGap, newX, 0.0F, MathHelper.random(0.75F, 1.5F));
                mover.setColor(newColor);
            }
        }

        SoundManager.update(delta, this.frameTime);
        this.elapsedTime += delta;

        if (this.bonusActive) {
            // When freezeTimer stops ticking, the bonus ends and the timer is reset for the next
            // triggerBonus.
            if (!this.freezeTimer.tick(delta)) {
                this.freezeTimer.reset();
                this.bonusActive = false;
            }

            // A new spark wave starts only when the previous wave is gone and more than 2 s have
            // passed since the last one. elapsedTime is then restarted.
            if (sparkEffects.size() <= 0 && this.elapsedTime > 2.0F) {
                this.elapsedTime = 0.0F;
                this.spawnSparks();
            }
        }

        renderer.end();
    }

    @Override
    public void render(float delta) {
        this.frameTime = delta;
        totalTime += delta;
        if (state != GameState.Playing) {
            // A quit chosen in the pause menu returns to the menu at once and skips drawing for
            // this frame.
            if (quitRequested) {
                GameLogic.returnToMenu();
                return;
            }

            delta = 0.0F;
        } else {
            if (!gameOver) {
                if (this.modeIndex == 2) {
                    GameAssets.loadAllAtlases();
                }

                // The world gets zero delta until gameOver is set. Frames before 0.6 s of
                // totalTime draw goLabel; after that, five more frames are counted before
                // gameOver becomes true and delta is passed through.
                if (!(this.totalTime < 0.6F) && this.started) {
                    countdown++;
                    if (countdown >= 5) {
                        gameOver = true;
                    }
                } else {
                    ++this.startTicks;
                    renderer.begin();
                    goLabel.animate(renderer, delta);
                    renderer.end();
                    if (!this.started) {
                        GameAssets.loadAllAtlases();

                        Game2.onRoundStart();

                        if (!this.volumeApplied) {
                            this.volumeApplied = true;
                            SoundManager.setVolume(this.volumes[this.modeIndex]);
                        }

                        started = true;
                    }
                }

                delta = 0.0F;
            }
        }

        // Bonus time slows the world to a quarter. Example: delta 0.016 becomes effectiveDelta
        // 0.004 for world motion and villagers.
        effectiveDelta = bonusActive ? delta / 4.0F : delta;
        SoundManager.tick(this.frameTime);
        this.stepWorld(delta, this.effectiveDelta);
        // The handler receives the same delta as the world, so it is zero before gameOver is set
        // and while not Playing.
        this.modeHandlers[this.modeIndex].update(delta);
        if (villagers.size() > 0) {
            updateVillagers();
        }

        renderer.begin();
        this.modeHandlers[this.modeIndex].renderHud(delta);
        hud.updateAndDraw(this.scoreCounter, delta);
        this.updateEffects(delta);
        this.animatePanels(this.frameTime);
        renderer.end();
        if (TickTimer.running) {
            TickTimer.tick(delta);
        }

        // Once the handler reports it is finished, state becomes Over. overTimer then collects raw
        // frame time, and after 1.2 s the best score is saved and onGameOver runs. The game-over
        // sound plays once per round, because startMode resets finishSoundPlayed.
        if (this.modeHandlers[this.modeIndex].isFinished()) {
            MusicController.stopFuse();
            state = GameState.Over;
            overTimer += frameTime;
            if (!finishSoundPlayed) {
                MusicController.playEffect(GameAssets.gameOverSound);
                finishSoundPlayed = true;
            }

            modeHandlers[modeIndex].render(renderer, frameTime);
            if (overTimer >= 1.2F) {
                saveBest();
                TickTimer.stop();
                onGameOver();
            }
        }
    }

    /**
     * Leaves the state at Pause, frees every object, then celebrates. The particle count is
     * scoreCounter * 10 capped at 1000: 37 points gives 370 and 150 gives 1000.
     */
    protected void onGameOver() {
        state = GameState.Pause;
        resetWorld();
        GameHooks.onGameOver();

        GameLogic.spawnParticles(ColorPalette.ID_LIGHT_RED, true, cutPoint.x, cutPoint.y, GameConfig.PARTICLE_SYSTEM_CELEBRATION_TIME, Math.min(scoreCounter * 10, 1000));
        // No clap at zero points, the short clap up to 100 points and the long one above 100.
        if (scoreCounter > 0) {
            if (scoreCounter <= 100) {
                MusicController.playEffect(GameAssets.clapSound);
            } else {
                MusicController.playEffect(GameAssets.clapLongSound);
            }
        }

        entityManager.clearLevel(modeIndex);
        GameLogic.onGameOver(modeIndex);
    }

    /**
     * Each effect list is stepped with its own call (update, move or fade). A false result means
     * the effect is done: it goes back to the pool and is removed through the iterator, which
     * keeps the loop valid.
     */
    protected void updateEffects(float delta) {
        Iterator iterator;

        for (iterator = this.comboEffects.iterator(); iterator.hasNext(); ) {
            Effect effect = (Effect) iterator.next();
            if (!effect.update(delta)) {
                Effect.free(effect);
                iterator.remove();
            }
        }


        for (iterator = this.sparkEffects.iterator(); iterator.hasNext(); ) {
            Effect effect = (Effect) iterator.next();
            if (!effect.move(delta)) {
                Effect.free(effect);
                iterator.remove();
            } else {
                // Only sparks still alive after moving are tested as projectiles.
                this.checkProjectileHit(effect);
            }
        }


        for (iterator = this.effects.iterator(); iterator.hasNext(); ) {
            Effect effect = (Effect) iterator.next();
            if (!effect.fade(delta)) {
                Effect.free(effect);
                iterator.remove();
            }
        }
    }

    /**
     * A spark hits at most one entity in mainObjects per call, tested from the last index down. It
     * is then turned into a segment from its origin along its direction. Example: origin (100,
     * 100), length 50, direction 90 gives target (100, 150). The first villager whose tryAttack
     * accepts that segment stops the loop.
     */
    private void checkProjectileHit(Effect projectile) {
        Vec2 projectilePos = projectile.getPosition();
        int count = mainObjects.getSize();
        int i = count - 1;

        GameEntity obj;
        while (i >= 0) {
            obj = mainObjects.get(i);
            if (obj != null && obj.intersects(projectile)) {
                dealEntityHit(obj, projectilePos, projectile.getAngle());
                entityManager.release(obj);
                mainObjects.removeAt(i);
                break;
            }

            --i;
        }


        float px = projectile.getOrigin().x;
        float py = projectile.getOrigin().y;
        this.aimPoint.set(px, py);
        px += projectile.getLength() * MathHelper.cosDeg(projectile.direction);
        py += projectile.getLength() * MathHelper.sinDeg(projectile.direction);
        this.targetPoint.set(px, py);


        for (Iterator iterator = this.villagers.iterator(); iterator.hasNext(); ) {
            Villager villager = (Villager) iterator.next();
            if (villager.tryAttack(this.aimPoint, this.targetPoint)) {
                break;
            }
        }

    }

    /**
     * Juice drops fall before villagers update, and both use effectiveDelta, so they slow down
     * during the bonus. A villager whose update returns false goes back to its pool.
     */
    protected void updateVillagers() {
        JuiceDrop.fallAll(effectiveDelta);
        Iterator iterator = this.villagers.iterator();

        while (iterator.hasNext()) {
            Villager villager = (Villager) iterator.next();
            if (!villager.update(effectiveDelta, bonusActive)) {
                Villager.release(villager);
                iterator.remove();
            }
        }

    }

    public static void addEffect(Effect effect) {
        effects.add(effect);
    }

    public void setSpeedScale(float scale) {
        speedScale = scale;
    }

    /**
     * Positive points are scaled and truncated, and negative points are applied as given. Example:
     * 5 at speedScale 1.5 gives 7, and -10 from a score of 4 is clamped to 0. A new best updates
     * the HUD straight away.
     */
    protected void addScore(int points) {
        int delta = points;
        if (points > 0) {
            delta = (int) ((float) points * speedScale);
        }
        scoreCounter += delta;
        if (scoreCounter < 0) {
            scoreCounter = 0;
        }

        if (scoreCounter > bestScores[modeIndex]) {
            bestScores[modeIndex] = scoreCounter;
            hud.setScoreText(scoreCounter);
            hud.setAlign(Mode.HIGHLIGHT);
        }
    }

    /**
     * Compares against the stored best rather than bestScores, so the record panel activates only
     * when the saved record is beaten. The score is added and saved every time.
     */
    protected void saveBest() {
        if (saveData.getBest(modeIndex) < scoreCounter) {
            hud.setScoreText(scoreCounter);
            hud.activate();
        }

        saveData.addScore(modeIndex, scoreCounter);
        saveData.saveAll();
    }

    /**
     * Draws and ages every world entity under 3D state. speed goes to every list, while delta, the
     * slowed effectiveDelta, goes only to the two entity lists. Lighting or culling is switched
     * off at the end, so later 2D drawing in render is not affected.
     */
    private void stepWorld(float speed, float delta) {
        if (!Game.graphics.isGl20Available()) {
            viewport.apply(glApi);
            LightingState.enable();
        } else {
            Game.gl.glEnable(GL_DEPTH_TEST);
            ModelShader.instance.begin();
            LightShader.instance.apply();
        }

        for (int i = mainObjects.getSize() - 1; i >= 0; --i) {
            GameEntity entity = mainObjects.get(i);
            if (entity != null && !entity.draw(speed, delta)) {
                // The mode handler sees the expired entity before it is released back to the fruit
                // manager.
                this.modeHandlers[this.modeIndex].onEvent(entity);
                this.entityManager.release(entity);
                this.mainObjects.removeAt(i);
                --this.counts[entity.getType()];
                // Every expiring type 16 lowers bombsInFlight, and the loop sound stops once none
                // are left. It is paired with the increment in launch.
                if (entity.getType() == FruitManager.ID_BOMB) {
                    bombGone();
                }
            }
        }

        for (int i = this.secondaryObjects.getSize() - 1; i >= 0; --i) {
            GameEntity entity = this.secondaryObjects.get(i);
            if (entity != null) {
                if (!entity.draw(speed, delta)) {
                    this.entityManager.release(entity);
                    this.secondaryObjects.removeAt(i);
                } else if (entity.getType() == FruitManager.ID_SWORD) {
                    SwordCutSprite sword = (SwordCutSprite) entity;
                    // A sword resolves a hit only while its cut has started and it reports ready.
                    if (sword.cutStarted && sword.ready) {
                        this.resolveSpecialHit(sword);
                    }
                }
            }
        }

        // Pieces are freed with recycleSlice rather than release. Only category 1 pieces check for
        // hits.
        for (int i = this.pendingEffectObjects.getSize() - 1; i >= 0; --i) {
            GameEntity entity = this.pendingEffectObjects.get(i);
            if (entity != null) {
                if (!entity.drawWithOpacity(speed)) {
                    this.pendingEffectObjects.removeAt(i);
                    this.entityManager.recycleSlice(entity);
                } else if (entity.getKind() == 1) {
                    this.checkCollision(entity);
                }
            }
        }

        if (!Game.graphics.isGl20Available()) {
            LightingState.disable();
        } else {
            Game.gl.glDisable(GL_CULL_FACE);
        }
    }

    /**
     * The sword cuts at most one entity per call. remainingCuts drops even for kind 6, which only
     * triggers the special and is not removed here. The cut angle points from the entity to the
     * sword, plus 90 degrees. Example: sword straight right of the entity gives atan2 0, so the
     * angle is 90.
     */
    protected void resolveSpecialHit(SwordCutSprite sword) {
        boolean usedBonusBurst = false;

        int i;
        GameEntity entity;
        for(i = this.mainObjects.getSize() - 1; i >= 0; --i) {
            entity = this.mainObjects.get(i);
            if (entity != null && sword.collidesWith(entity)) {
                --sword.remainingCuts;
                if (entity.getKind() == 6) {
                    this.triggerSpecial();
                } else {
                    if (entity.getKind() == 3) {
                        this.triggerBonus();
                    } else if (entity.getKind() != 5) {
                        usedBonusBurst = this.tryBonusBurst(entity.getScreenPosition(), 8);
                    }

                    cutDirection.set(sword.getPosition());
                    cutDirection.subtract(entity.getPosition());
                    cutDirection.normalize();

                    float angle = MathHelper.atan2Deg(cutDirection.y, cutDirection.x) + 90.0F;
                    if (angle > 360.0F) {
                        angle -= 360.0F;
                    }

                    List effectList = this.entityManager.splitFruit(entity, angle);
                    if (effectList.size() > 0) {
                        this.pendingEffectObjects.addAll(effectList);
                    }

                    // A rare burst from tryBonusBurst makes this slice worth 5 instead of 1, and
                    // the banana type is worth 0.
                    int scoreDelta = usedBonusBurst ? 5 : 1;
                    if (entity.getType() == FruitManager.ID_BANANA) {
                        scoreDelta = 0;
                    }

                    GameLogic.sliceEntity(entity, entity.getScreenPosition(), angle, scoreDelta);
                    this.entityManager.release(entity);
                    this.mainObjects.removeAt(i);
                }
                break;
            }
        }

    }

    public void renderEntity(GameEntity entity, float delta) {
        // The fixed-function path sets up texturing, back-face culling, depth, alpha blending,
        // smooth shading and white light 0. The GLES 2 path uses the shared model and light
        // shaders instead. Culling is switched off again after the draw.
        if (!Game.graphics.isGl20Available()) {
            glApi.glTexEnvf(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_REPLACE);
            glApi.glEnable(GL_CULL_FACE);
            glApi.glCullFace(GL_BACK);
            glApi.glEnable(GL_DEPTH_TEST);
            glApi.glEnable(GL_BLEND);
            glApi.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            glApi.glShadeModel(GL_SMOOTH);
            glApi.glEnable(GL_COLOR_MATERIAL);
            // lighting set
            glApi.glLightModelf(GL_LIGHT_MODEL_TWO_SIDE, 4610.0F);
            glApi.glEnable(GL_LIGHTING);
            glApi.glEnable(GL_LIGHT0);
            glApi.glLightfv(GL_LIGHT0, GL_DIFFUSE, diffuse, 0);
            glApi.glLightfv(GL_LIGHT0, GL_AMBIENT, ambient, 0);
            glApi.glLightfv(GL_LIGHT0, GL_SPECULAR, specular, 0);
            viewport.update();
            viewport.apply(glApi);
        } else {
            Game.gl.glEnable(GL_DEPTH_TEST);
            ModelShader.instance.begin();
            viewport.update();
            LightShader.instance.apply();
        }

        entity.drawTurning(delta);
        if (!Game.graphics.isGl20Available()) {
            glApi.glDisable(GL_CULL_FACE);
        } else {
            Game.gl.glDisable(GL_CULL_FACE);
        }

    }

    /**
     * Only the first trigger starts and resets the timer. A second trigger during an active bonus
     * does not extend it, but still scores 2 (scaled) and plays the sound.
     */
    public void triggerBonus() {
        if (!this.bonusActive) {
            this.bonusActive = true;
            this.freezeTimer.reset();
        }

        addScore(2);
        MusicController.playEffect(GameAssets.iceUpSound);
    }

    /**
     * A piece removes at most one entity in mainObjects per call, checking from the last index
     * down. Its roll angle becomes the cut angle.
     */
    private void checkCollision(GameEntity projectile) {
        Vec2 projectilePos = projectile.getScreenPosition();

        for(int i = this.mainObjects.getSize() - 1; i >= 0; --i) {
            GameEntity obj = this.mainObjects.get(i);
            if (obj != null && projectile.collidesWith(obj)) {
                this.dealEntityHit(obj, projectilePos, projectile.getRollAngle());
                this.entityManager.release(obj);
                this.mainObjects.removeAt(i);
                break;
            }
        }

    }

    /**
     * Every kind 0 entity in mainObjects gets a burst and particle effect at a random start angle.
     * None are removed here.
     */
    protected void collectPickups() {
        int i = mainObjects.getSize() - 1;

        while(i >= 0) {
            GameEntity entity = mainObjects.get(i);
            if (entity != null && entity.getKind() == 0) {
                tempPoint.set(entity.getScreenPosition());
                float startAngle = MathHelper.random(0.0F, 360.0F);
                GameLogic.burstAt(entity, tempPoint, startAngle);
                GameLogic.spawnParticleBurst(ColorPalette.ID_RED, true, tempPoint.x, tempPoint.y, 2.24F);
            }

            --i;
        }

    }

    /**
     * Costs 10 points without scaling, sets the static specialActive flag and shows all three
     * panel buttons at full alpha.
     */
    private void triggerSpecial() {
        collectPickups();
        MusicController.playEffect(GameAssets.explodeSound);
        specialActive = true;
        addScore(-10);
        GameLogic.flashScreen();
        leftButton.setAlpha(1.0F);
        centerButton.setAlpha(1.0F);
        rightButton.setAlpha(1.0F);
    }

    /**
     * A bomb that expired or was cut flies no more: it leaves bombsInFlight, and the loop sound
     * stops once none are left.
     */
    private void bombGone() {
        if (--bombsInFlight <= 0) {
            MusicController.stopFuse();
        }
    }

    /**
     * Kind 6 triggers the special and counts down the bombs, without splitting. Other kinds split
     * into pieces. Only kinds other than 3 and 5 can roll a bonus burst, worth 5 points here
     * against 8 for sword cuts.
     */
    protected void dealEntityHit(GameEntity entity, Vec2 touchPoint, float angle) {
        boolean burst = false;
        if (entity.getKind() == 6) {
            triggerSpecial();
            bombGone();
        } else {
            if (entity.getKind() == 3) {
                triggerBonus();
            } else if (entity.getKind() != 5) {
                burst = tryBonusBurst(touchPoint, 5);
            }

            List effects = entityManager.splitFruit(entity, angle);
            if (effects.size() > 0) {
                pendingEffectObjects.addAll(effects);
            }


            GameLogic.onEntityHit(entity, touchPoint.x, touchPoint.y, angle, burst);

        }
    }

    protected void setHoverOrSlide(int screenX, int screenY) {
        // Touch y counts from the top edge and drawing y from the bottom, so y is flipped.
        // Example: height 1920 and screenY 100 give 1820.
        int adjustedY = Game.graphics.getHeight() - screenY;
        // While paused, hover goes to the menu controls. Otherwise only the pause button tracks
        // it.
        if (state == GameState.Pause) {
            leftButton.setHovered(screenX, adjustedY);
            rightButton.setHovered(screenX, adjustedY);
            MenuButtons.setHover(screenX, adjustedY);
        } else {
            centerButton.setHovered(screenX, adjustedY);
        }

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Setting pointerDown stops animatePanels from fading centerButton until touchUp clears
        // it.
        pointerDown = true;
        setHoverOrSlide(screenX, screenY);
        int adjustedY = Game.graphics.getHeight() - screenY;
        Iterator iterator = this.villagers.iterator();

        while(iterator.hasNext()) {
            Villager villager = (Villager)iterator.next();
            villager.updateHover(screenX, adjustedY);
        }

        return false;
    }

    /**
     * Juice drops are cleared together with the villagers that collect them.
     */
    public void clearVillagers() {
        Iterator iterator = this.villagers.iterator();

        while(iterator.hasNext()) {
            Villager obj = (Villager)iterator.next();
            Villager.release(obj);
        }

        this.villagers.clear();
        Game2.juiceDrops.clear();
    }

    public void clearSparks() {
        if (this.sparkEffects.size() > 0) {
            Iterator iterator = this.sparkEffects.iterator();

            while(iterator.hasNext()) {
                Effect effect = (Effect)iterator.next();
                Effect.free(effect);
            }
            this.sparkEffects.clear();
        }

    }

    public void clearComboEffects() {
        Iterator iterator = this.comboEffects.iterator();

        while(iterator.hasNext()) {
            Effect effect = (Effect)iterator.next();
            Effect.free(effect);
        }

        this.comboEffects.clear();
    }

    public void clearEffects() {
        Iterator iterator = this.effects.iterator();

        while(iterator.hasNext()) {
            Effect effect = (Effect)iterator.next();
            Effect.free(effect);
        }

        this.effects.clear();
    }

    /**
     * Releases every entity in all three object lists back to the fruit manager, then clears them
     * with the villagers, effects and sparks. Bonus, bomb count and type counters are reset, and
     * the fuse sound is stopped.
     */
    public void clearAllObjects() {
        int i = this.mainObjects.getSize() - 1;

        GameEntity obj;
        while(i >= 0) {
            obj = this.mainObjects.get(i);
            if (obj != null) {
                this.entityManager.release(obj);
                this.mainObjects.removeAt(i);
            }

            --i;
        }

        this.mainObjects.clear();
        // Pieces are dropped from the list here without recycleSlice.
        this.pendingEffectObjects.clear();

        for(i = this.secondaryObjects.getSize() - 1; i >= 0; --i) {
            obj = this.secondaryObjects.get(i);
            if (obj != null) {
                this.entityManager.release(obj);
                this.secondaryObjects.removeAt(i);
            }
        }

        this.secondaryObjects.clear();

        for(i = this.pendingObjects.getSize() - 1; i >= 0; --i) {
            obj = this.pendingObjects.get(i);
            if (obj != null) {
                this.entityManager.release(obj);
                this.pendingObjects.removeAt(i);
            }
        }

        this.pendingObjects.clear();
        this.clearVillagers();
        this.clearComboEffects();
        this.clearEffects();
        this.clearSparks();
        this.bonusActive = false;
        this.bombsInFlight = 0;

        for(i = 0; i < this.counts.length; ++i) {
            this.counts[i] = 0;
        }

        MusicController.stopFuse();
    }

    protected void resumeAudio() {
        this.resumeAudioIfNeeded();
    }

    /**
     * The fuse loop is restarted only if a bomb is still flying, since pausing stops it.
     */
    protected void resumeAudioIfNeeded() {
        if (this.bombsInFlight > 0) {
            MusicController.playFuse();
        }

    }

    private void spawnVillager(Vec2 pos) {
        Villager villager = Villager.acquire(MathHelper.randomInt(4));
        villager.setPosition(pos.x, pos.y);
        // Velocity is proportional to height, so the villager reaches y = 0 in about 1.5 s at that
        // speed.
        villager.startFalling(-villager.position.y / 1.5F);
        this.villagers.add(villager);
    }

    /**
     * About 0.5% of calls take the rare branch: a popup that already adds 20 points, 20 stars 18
     * degrees apart (a full 360 circle) and a further 20 points. Otherwise count points are added.
     * Callers use the result to choose the score or burst flag.
     */
    protected boolean tryBonusBurst(Vec2 pos, int count) {
        boolean alt = MathHelper.random() < 0.005F;

        int points;
        if (alt) {
            MusicController.playEffect(GameAssets.essentialCutSound);
            spawnPopup(pos, 11, 50);
            points = 20;
            float startAngle = 0.0F;

            for(int i = 0; (float)i < 20.0F; ++i) {
                GameLogic.spawnStar(pos, startAngle);
                startAngle += 18.0F;
            }
        } else {
            points = count;
        }

        SliceStats.recordSlice();
        addScore(points);
        SoundManager.onSlice();
        return alt;
    }

    public void spawnSpark(float x) {
        // A null result from the pool is skipped, so the wave may be smaller than asked for.
        Effect effect = Effect.obtain(10);
        if (effect != null) {
            effect.setValue(x);
            sparkEffects.add(effect);
        }
    }

    public void spawnSparks() {
        if (bonusActive) {
            // The wave size comes from MathHelper.randomInt(10), and each spark's x stays
            // minSpawnX inside either side of the screen.
            int i = MathHelper.randomInt(10);

            for(int j = 0; j < i; ++j) {
                float spawnX = MathHelper.random(minSpawnX, Game2.screenSize.x - minSpawnX);
                spawnSpark(spawnX);
            }
        }

    }

    // Probes the touch column above and below the touch point, one timer step at a time
    private boolean canReach(GameEntity entity, float touchX, float touchY) {
        // The first step is i = 1, so the touch point itself is never tested. Example: with step
        // 10, scale 2 and touchY 100, it tests 120, 140, and so on up to the screen height, then 80, 60,
        // 40, 20. step times scale must be positive, or these loops never end.
        int i = 1;

        while(true) {
            float testY = i * TickTimer.step * SpriteDrawer.scale + touchY;
            if (testY >= Game2.screenSize.y) {
                break;
            }

            if (entity.containsPoint(touchX, testY)) {
                return true;
            }

            ++i;
        }
        int k = 1;

        while(true) {
            float testY = touchY - k * TickTimer.step * SpriteDrawer.scale;
            if (testY <= 0.0F) {
                break;
            }

            if (entity.containsPoint(touchX, testY)) {
                return true;
            }

            ++k;
        }
        return false;
    }

    /**
     * Restarts the slice score panel at full alpha with the current HUD tint on every cut.
     */
    void updateHud() {
        scorePanel.setVisible(true);
        scorePanel.getLabel().setTint(hud.getTint());
        scorePanel.setAlpha(1.0F);
        scorePanel.restart();
        GameLogic.showScore(scorePanel);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        pointerDown = true;
        modeHandlers[modeIndex].onTouchEvent(screenX, screenY, pointer);
        setHoverOrSlide(screenX, screenY);
        frameNanos = System.nanoTime();

        if (state == GameState.Playing) {
            boolean burst = false;
            int sliced = 0;
            int index = this.mainObjects.getSize() - 1;

            while(index >= 0) {
                GameEntity entity = this.mainObjects.get(index);
                // A hit is either the pointer inside the entity or, while TickTimer runs, a point
                // found by canReach along the touch column.
                if (entity != null && (entity.containsPoint(screenX, screenY) || TickTimer.running && this.canReach(entity, screenX, screenY))) {
                    hud.pulse(0.6F);
                    cutPoint.set(entity.getScreenPosition());
                    // Cutting kind 6 returns at once. That skips the secondary list, the combo
                    // check and the lastFrameNanos update.
                    if (entity.getKind() == 6) {
                        triggerSpecial();
                        bombGone();
                        entityManager.release(entity);
                        mainObjects.removeAt(index);
                        return true;
                    }

                    if (entity.getKind() == 3) {
                        triggerBonus();
                        List effects = entityManager.splitFruit(entity, GameLogic.pointerAngle(pointer));
                        if (effects.size() > 0) {
                            pendingEffectObjects.addAll(effects);
                        }

                        entityManager.release(entity);
                        mainObjects.removeAt(index);
                    } else if (entity.getKind() == 5) {
                        List list = entityManager.splitFruit(entity, GameLogic.pointerAngle(pointer));
                        if (list.size() > 0) {
                            pendingEffectObjects.addAll(list);
                        }

                        entityManager.release(entity);
                        this.mainObjects.removeAt(index);
                    } else {
                        // Only this branch sets sliced, so kinds 3 and 5 never count toward a
                        // combo.
                        GameLogic.spawnSplash(cutPoint, FruitManager.splashColors[entity.getType()], pointer);
                        // Juice drips for the villagers to collect.
                        if (villagers.size() > 0) {
                            Game2.juiceDrops.add(new JuiceDrop(cutPoint.x, cutPoint.y));
                        }
                        burst = tryBonusBurst(cutPoint, 5);
                        // The demon type always spawns a villager at the demon's position. Other
                        // fruit spawn one at the cut point with the mode's villagerChances
                        // probability.
                        if (entity.type != FruitManager.ID_DEMON) {
                            if (MathHelper.random() <= GameConfig.villagerChances[modeIndex]) {
                                spawnVillager(cutPoint);
                            }
                        } else {
                            SoundManager.onSpecialSlice();
                            spawnVillager(entityManager.positionOf(FruitManager.ID_DEMON));
                        }

                        Mode color = FruitManager.juiceColors[entity.getType()];
                        GameLogic.setJuiceColor(color);
                        List effects = entityManager.splitFruit(entity, GameLogic.pointerAngle(pointer));
                        if (effects.size() > 0) {
                            pendingEffectObjects.addAll(effects);
                        }

                        entityManager.release(entity);
                        mainObjects.removeAt(index);
                        sliced = 1;
                    }

                    hud.sliceCounter.increment();
                    GameLogic.onEntityHit(entity, cutPoint.x, cutPoint.y, pointer, burst);
                    updateHud();
                    break;
                }

                --index;
            }

            index = secondaryObjects.getSize() - 1;

            while(index >= 0) {
                GameEntity entity = this.secondaryObjects.get(index);
                if (entity == null || !entity.containsPoint(screenX, screenY) && (!TickTimer.running || !this.canReach(entity, screenX, screenY))) {
                    --index;
                    continue;
                }

                hud.pulse(0.6F);
                cutPoint.set(entity.getScreenPosition());
                // A touched diamond is stopped in place and made persistent with an endless
                // lifetime. At best status it fires NUM_SWORDS_AT_BEST_STATUS_OF_DIAMOND spreads
                // 18 degrees apart; otherwise it bursts and plays a ring of attack arrows.
                if (entity.getType() == FruitManager.ID_DIAMOND) {
                    PowerItem power = (PowerItem)entity;
                    power.setVelocity(0.0F, 0.0F);
                    power.setAcceleration(0.0F, 0.0F);
                    power.setMoving(false);
                    power.persistent = true;
                    power.setLifetime(GameConfig.TIME_FOREVER);
                    if (power.hasBestStatus()) {
                        float startAngle = 0.0F;

                        for(int i = 0; i < GameConfig.NUM_SWORDS_AT_BEST_STATUS_OF_DIAMOND; ++i) {
                            GameLogic.shootPowerSpread(power, cutPoint, startAngle, GameConfig.NUM_SWORDS_AT_BEST_STATUS_OF_DIAMOND);
                            startAngle += 18.0F;
                        }
                    } else {
                        GameLogic.burstAt(power, cutPoint, pointer);
                        playEffect(cutPoint, GameAssets.nextAttackArrow().layer, 0.75F, GameLogic.pointerAngle(pointer), power.getCurrentFrame());
                    }
                } else if (entity.type == FruitManager.ID_SWORD) {
                    ((SwordCutSprite)entity).start();
                    // Touching a sword starts its cut and, if needed, TickTimer. That turns on the
                    // canReach column search for later drags.
                    if (!TickTimer.running) {
                        TickTimer.start();
                    }
                }

                ++counts[entity.getType()];
                this.hud.sliceCounter.increment();
                break;
            }

            comboCount += sliced;
            // This event's slice is already counted. Example: four cuts in quick drags, then a
            // drag 50 ms later, gives comboCount 4, so flushCombo adds (4 - 2) * 5 = 10.
            if (frameNanos - lastFrameNanos > CONTINUOUS_DRAG_INTERVAL) {
                if (comboCount >= 3) {
                    if (comboCount > 5) {
                        comboCount = 5;
                    }

                    flushCombo();
                }

                comboCount = 0;
            }

            int adjustedY = Game.graphics.getHeight() - screenY;
            Iterator iterator = this.villagers.iterator();

            while(iterator.hasNext()) {
                Villager villager = (Villager)iterator.next();
                villager.checkHover(screenX, adjustedY);
            }
        }

        // Updated even when not Playing, so the first drag after resuming measures its gap from
        // the last event.
        lastFrameNanos = frameNanos;
        return false;
    }

    /**
     * Twelve effects spaced 30 degrees apart make a full ring. Each moves at baseSpeed / speed
     * along its angle, so speed 0.75 moves them at 1.33 times baseSpeed.
     */
    public void playRingEffect(Vec2 pos, int effectId, float speed) {
        float startAngle = 0.0F;
        for(int i = 0; i < 12; ++i) {
            Effect effect = Effect.obtain(effectId);
            float velX = Game2.baseSpeed * MathHelper.cosDeg(startAngle) / speed;
            float velY = Game2.baseSpeed * MathHelper.sinDeg(startAngle) / speed;
            effect.setStart(pos.x, pos.y);
            effect.setVelocity(velX, velY);
            effect.setSpeed(speed);
            effect.setRotation(startAngle);
            sparkEffects.add(effect);
            startAngle += 30.0F;
        }

    }

    /**
     * Same ring as playRingEffect, but tinted and rotated to begin at startAngle.
     */
    public void playEffect(Vec2 pos, int effectId, float speed, float startAngle, Mode color) {
        for(int i = 0; i < 12; ++i) {
            Effect effect = Effect.obtain(effectId);
            float velX = Game2.baseSpeed * MathHelper.cosDeg(startAngle) / speed;
            float velY = Game2.baseSpeed * MathHelper.sinDeg(startAngle) / speed;
            effect.setStart(pos.x, pos.y);
            effect.setVelocity(velX, velY);
            effect.setSpeed(speed);
            effect.setRotation(startAngle);
            effect.setColor(color);
            sparkEffects.add(effect);
            startAngle += 30.0F;
        }
    }

    /**
     * Particles grow with the square of comboCount, and points are (comboCount - 2) * 5: 3 gives
     * 5, 4 gives 10, 5 gives 15, before speedScale. Each popup attaches to the previous one and to
     * the HUD record position, and then becomes lastCombo itself.
     */
    protected void flushCombo() {
        GameLogic.spawnParticles(ColorPalette.ID_LIGHT_RED, true, cutPoint.x, cutPoint.y, GameConfig.PARTICLE_SYSTEM_CELEBRATION_TIME, comboCount * comboCount);
        int points = (comboCount - 2) * 5;
        addScore(points);
        Effect effect;
        if (modeIndex == 3) {
            effect = Effect.obtain(comboTableHigh[comboCount]);
        } else {
            if (comboCount > 5) {
                comboCount = 5;
            }

            effect = Effect.obtain(comboTableLow[comboCount]);
        }

        if (effect != null) {
            effect.setValue(points);
            effect.reset();
            effect.setPosition(cutPoint.x - effect.sprite.getWidth() / 2.0F, cutPoint.y - effect.sprite.getHeight() / 2.0F);
            if (lastCombo != null) {
                effect.attachTo(lastCombo);
            }

            effect.attachTo(hud.getRecordPosition());
            comboEffects.add(effect);
            lastCombo = effect;
            MusicController.playEffect(GameAssets.continuousSound);
        }

    }

    /**
     * Always adds 20 points. The points argument only sets the particle count.
     */
    protected void spawnPopup(Vec2 point, int effectId, int points) {
        GameLogic.spawnParticles(ColorPalette.ID_LIGHT_RED, true, point.x, point.y, GameConfig.PARTICLE_SYSTEM_CELEBRATION_TIME, points);
        addScore(20);

        Effect effect = Effect.obtain(effectId);
        if (effect != null) {
            effect.reset();
            float width = effect.sprite.getWidth() * SpriteDrawer.scale;
            float height = effect.sprite.getHeight() * SpriteDrawer.scale;
            effect.setPosition(point.x - width / 2.0F, point.y - height / 2.0F);
            if (lastCombo != null) {
                effect.attachTo(lastCombo);
            }

            effect.attachTo(hud.getRecordPosition());
            comboEffects.add(effect);
            lastCombo = effect;
        }
        MusicController.playEffect(GameAssets.continuousSound);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Lifting the finger ends the drag streak, so a pending combo of 3 or more is flushed,
        // capped at 5, before comboCount returns to 0.
        pointerDown = false;

        Iterator iterator = this.villagers.iterator();
        while(iterator.hasNext()) {
            Villager villager = (Villager)iterator.next();
            villager.clearHover(screenX, Game.graphics.getHeight() - screenY);
        }

        if (this.comboCount >= 3) {
            if (this.comboCount > 5) {
                this.comboCount = 5;
            }

            this.flushCombo();
        }

        this.comboCount = 0;
        int adjustedY = Game.graphics.getHeight() - screenY;
        // handle menu clicks
        if (this.state != GameState.Playing) {
            // Resume: play continues, the fuse restarts if bombs remain, the panels slide back and
            // a waiting thread is notified.
            if (this.leftButton.containsPointAndTarget(screenX, adjustedY, GameLogic.touchDownPoint)) {
                state = GameState.Playing;
                leftButton.setAlpha(1.0F);
                centerButton.setAlpha(1.0F);
                resumeAudio();
                GameLogic.resume();
                extendPanels();

                synchronized(lock) {
                    lock.notify();
                }
            } else if (rightButton.containsPointAndTarget(screenX, adjustedY, GameLogic.touchDownPoint)) {
                state = GameState.Playing;
                rightButton.setAlpha(1.0F);
                centerButton.setAlpha(1.0F);
                startMode(modeIndex);
                GameLogic.resume();
                resumeAudio();
                extendPanels();
            } else if (MenuScreen.buttons[0].containsBothPoints(screenX, adjustedY, GameLogic.touchDownPoint.x, GameLogic.touchDownPoint.y)) {
                leftButton.setAlpha(1.0F);
                centerButton.setAlpha(1.0F);
                rightButton.setAlpha(1.0F);
                saveBest();
                startMode(modeIndex);
                state = GameState.Pause;
                quitRequested = true;
            }

            MenuButtons.handleTouchToggle(screenX, adjustedY, GameLogic.touchDownPoint.x, GameLogic.touchDownPoint.y, GameSettings.soundEnabled);
        } else if (centerButton.containsBothPoints(screenX, adjustedY, GameLogic.touchDownPoint.x, GameLogic.touchDownPoint.y)) {
            state = GameState.Pause;
            MusicController.stopFuse();
            GameLogic.showPauseMenu();
            retractPanels();
            leftButton.setAlpha(1.0F);
            rightButton.setAlpha(1.0F);
        }

        eventBuffer.clear();
        return false;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // BACK toggles pause only after gameOver is set, so not during the intro frames.
        if (gameOver && keyCode == Input.Keys.BACK) {
            // BACK pauses from Playing and resumes from Pause. Resuming notifies the lock like the
            // resume button; Idle and Over states are ignored.
            if (this.state == GameState.Playing) {
                this.state = GameState.Pause;
                GameLogic.showPauseMenu();
                MusicController.stopFuse();
                this.retractPanels();
            } else if (this.state == GameState.Pause) {
                this.state = GameState.Playing;
                GameLogic.resume();
                this.resumeAudio();
                this.extendPanels();
                synchronized(lock) {
                    lock.notify();
                }
            }
        }

        return false;
    }

    @Override
    public boolean keyUp(int keyCode) {
        // Releasing HOME only sets Pause. It does not show the menu or retract the panels.
        if (keyCode == Input.Keys.HOME) {
            state = GameState.Pause;
        }

        return false;
    }

    @Override
    public void pause() {
        state = GameState.Pause;
    }

    @Override
    public void hide() {
        state = GameState.Pause;
        slideOut();
    }
}
