/*
 * Brings up the game and keeps its shared state in static fields that screens and helpers read
 * directly. create builds the batches, renderers and settings, then makes the loading screen
 * current; resize derives the pixel geometry and baseSpeed; render draws one frame for whatever
 * screen is current and then GameLogic's overlay. Once assets are in, onLoaded builds the HUD and
 * the remaining screens and moves to the intro. From then on every change of screen goes through
 * setScreen, which hides the outgoing one. The menu and result screens call back into the instance
 * methods to start modes, reset the field or exit.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.sellania.advertise.AdCenter;

/**
 * The game's central class: the libGDX ApplicationListener that FruitSwordApp hosts. It holds the
 * objects the screens share and hands each frame and, through InputDispatcher, each touch and key
 * to the current screen.
 */
public class Game2 implements ApplicationListener {
    /** The hosting activity, for its strings and its UI thread. */
    public static Context context;

    /** The drawing objects, made in create; batch is every screen's renderer. */
    public static Batch batch;
    /**
     * These batches, the camera and both shape renderers stay null until create runs; only batch
     * is drawn with in this class.
     */
    public static Batch uiBatch;
    public static Batch spriteBatch;
    public static Batch topBatch;
    public static Batch overlayBatch;
    public static Batch streamBatch;
    public static Camera camera;
    public static ShapeRenderer shapes;
    public static ShapeRenderer shapesOverlay;
    public static Background background = new Background();
    public static BombListenerPool animatorPool = new BombListenerPool();
    public static SoundManager soundManager = new SoundManager();
    /** Launches fruit, makes the score label, and holds the juice drops villagers collect. */
    public static Spawner spawner = new Spawner();
    public static LabelFactory labelFactory = new LabelFactory();
    public static List<JuiceDrop> juiceDrops = new ArrayList<JuiceDrop>();

    /** Screen width and height in pixels, its centre and its half size; set by resize. */
    public static Vec2 screenSize = new Vec2();
    public static Vec2 center = new Vec2();
    public static Vec2 screenHalfSize = new Vec2();
    /** The world the entities move in, centred on the origin, in world units. */
    public static Vec2 worldSize = new Vec2(GameAssets.VIRTUAL_WIDTH, GameAssets.VIRTUAL_HEIGHT);
    /**
     * Computed once when the class loads, from worldSize's values at that time; it does not follow
     * later changes to worldSize.
     */
    public static Vec2 worldHalfSize = new Vec2(worldSize.x / 2, worldSize.y / 2);
    /**
     * Pixels per second of sparks, arrows, stars and particles: 300 on an 800-pixel-wide screen;
     * set by resize.
     */
    public static float baseSpeed;
    /**
     * The split physics in world units: ring pieces fly out at burstSpeed (sliceForce when
     * scaled), halves fall under gravity, the mean of Spawner's launches, and the demon's piece
     * rises to target at the top centre.
     */
    public static float burstSpeed = worldHalfSize.y / GameConfig.OBJECT_TIME_TO_LIVE;
    /**
     * Static fields initialize in the order written, so burstSpeed must stay above sliceForce,
     * which reads it, and worldHalfSize must stay above both.
     */
    public static ScaledValue sliceForce = new ScaledValue(burstSpeed);
    /**
     * Worked example: with a half height of 400 and a RISE_TIME of 2, gravity is -3 * 400 / (2 *
     * 2) = -300.
     */
    public static ScaledValue gravity = new ScaledValue(-3 * worldHalfSize.y / (Spawner.RISE_TIME * Spawner.RISE_TIME));
    /**
     * The world is centred on the origin, so (0, worldHalfSize.y) is the middle of its top edge.
     */
    public static Vec2 target = new Vec2(0, worldHalfSize.y);
    /** Set by the day theme; nothing reads it. */
    public static float timeScale = 1.0f;

    public static FruitManager fruitManager;
    /** The HUD of the play field; built once the assets are loaded. */
    public static NewRecordPanel hud;

    /** The screens; screen is the one drawn and given the input. */
    static volatile Renderable screen;
    static RenderSyncScreen loading;
    static GameScreen menu;
    public static GameScreen2 world;
    static QuitScreen quitScreen;
    static ResultScreen result;

    /**
     * libGDX's graphics and files are filled in first; then the shared state the screens read,
     * and the loading screen.
     */
    @Override
    public void create() {
        Game.initialize();
        // Game.initialize must run first; the cast fails with a ClassCastException if Game.app is
        // not an Android Context.
        context = (Context) Game.app;
        batch = new Batch();
        uiBatch = new Batch();
        spriteBatch = new Batch();
        topBatch = new Batch();
        overlayBatch = new Batch();
        streamBatch = new Batch();
        camera = new Camera();
        shapes = new ShapeRenderer();
        shapesOverlay = new ShapeRenderer();
        // One manager per process, so its models load once.
        if (fruitManager == null) {
            fruitManager = new FruitManager();
        }
        // Must run before any screen renders: it copies the batches and the camera.
        BaseScreen.initialize(this);
        GameSettings.load();
        ColorPalette.initColors();
        GameEntity.initRenderer();
        LightingState.init();
        // Before the loading screen's first drawBorder.
        FrameBorder.capture();
        // Sounds and music load on their own thread; the music starts once it is loaded.
        GameAssets.startLoadingThread();
        Gdx.input.setInputProcessor(new InputDispatcher());
        // BACK goes to the screens (exit dialog, pause) instead of closing the activity.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // render draws whatever screen holds, so nothing is drawn until this assignment has run.
        loading = new RenderSyncScreen();
        screen = loading;
    }

    @Override
    public void resize(int width, int height) {
        screenSize.set(width, height);
        center.set(width / 2f, height / 2f);
        screenHalfSize.set(center);
        // Scales with width only: a 1280-pixel-wide screen gives 300 * 1280 / 800 = 480 pixels per
        // second.
        baseSpeed = 300f * width / 800f;
        CameraConfig.updateAspectRatio();
    }

    @Override
    public void render() {
        float delta = Game.graphics.getDeltaTime();
        // One read of the volatile field, so a setScreen during this frame cannot split the frame
        // across two screens.
        Renderable current = screen;
        // menu and world are null until onLoaded, so while loading this test is false and no
        // background is drawn here.
        if (current == menu || current == world) {
            // The intro and the quit screen draw the background themselves; these two do not.
            batch.begin();
            background.draw(batch);
            batch.end();
        }
        current.renderBackground(delta);
        current.render(delta);
        if (current != loading) {
            GameLogic.drawOverlay(delta);
        }
    }

    @Override
    public void pause() {
        // Only pause reaches the screen; resume and dispose do nothing here.
        screen.pause();
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * A no-op when next is already current, so hide is not called on a screen that stays. The
     * incoming screen gets no call, so callers prepare it themselves, as GameLogic.onGameOver does
     * with result.show before and returnToMenu with menu.reset after.
     */
    static void setScreen(Renderable next) {
        if (screen != next) {
            screen.hide();
            screen = next;
        }
    }

    /**
     * The loading screen calls this on each frame once models and textures are in. The HUD comes
     * first: it sets SpriteDrawer.scale, which the menu widgets and the screens read.
     */
    public void onLoaded() {
        hud = new NewRecordPanel();
        MenuScreen.init();
        MenuButtons.init();
        NewRecordBanner.init();
        world = new GameScreen2();
        // No round plays until the menu starts one.
        world.hide();
        menu = new GameScreen();
        quitScreen = new QuitScreen();
        result = new ResultScreen();
        // Hides the loading screen and makes a new intro current; the intro is not kept in a
        // field.
        setScreen(new IntroScreen());
    }

    /**
     * The intro's first frame: the background it draws is the one the settings chose.
     */
    public void onIntroStart() {
        background.setTexture(GameAssets.getBackground(GameSettings.backgroundId));
    }

    public void onIntroFinished() {
        GameLogic.returnToMenu();
    }

    /**
     * Behind the menu the play field is empty: what flew or waited to be launched is released.
     */
    public void resetScene() {
        world.resetWorld();
    }

    /**
     * The menu's panels are drawn with the day theme's alpha.
     */
    public void prepareMenu() {
        GameSettings.resetTheme();
    }

    /**
     * The menu rows sit below the top ad banner.
     */
    public float getHeaderHeight() {
        // The tallest ad height AdCenter reports, so the rows clear any banner size.
        return AdCenter.getMaxAdHeight();
    }

    /**
     * The menu's big button starts mode 0 (classic).
     */
    public void startPrimaryMode() {
        startMode(0);
    }

    /**
     * The menu's small button starts mode 1 (arcade).
     */
    public void startSecondaryMode() {
        startMode(1);
    }

    public void startTertiaryMode() {
        startMode(2);
    }

    void startMode(int mode) {
        // The world becomes current before its round starts, so it already gets the next frame and
        // the next input.
        setScreen(world);
        world.startMode(mode);
    }

    /**
     * The first round of the play field starts its game loop thread.
     */
    public static void onRoundStart() {
        world.pushPause();
    }

    /**
     * Ends the game: the quit screen shows until the play field has quit, then closes the
     * activity. The fourth settings button (exit) calls this.
     */
    public void exitGame() {
        // The quit screen is made current first, so it is what renders while world.quit winds the
        // play field down.
        setScreen(quitScreen);
        world.quit();
    }

    /**
     * The third settings button (skin): the night skin flips and the next background shows.
     */
    public void toggleSkin() {
        GameSettings.toggleNightSkin();
    }

    /**
     * World units to screen pixels, in place; the same mapping as GameEntity.getScreenPosition.
     */
    public static void toScreen(Vec2 point) {
        // Maps -worldHalfSize to 0, 0 to the screen centre and +worldHalfSize to the full size:
        // with worldHalfSize.x 240 and screenHalfSize.x 400, x = 120 becomes (0.5 + 1) * 400 =
        // 600.
        point.set((point.x / worldHalfSize.x + 1) * screenHalfSize.x,
                (point.y / worldHalfSize.y + 1) * screenHalfSize.y);
    }
}
