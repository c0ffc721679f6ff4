/*
 * Central tuning values: durations mostly in seconds, round limits in milliseconds, feature flags,
 * and a few non-final statics that other code may change at run time. Several constants are
 * derived from others, so changing OBJECT_TIME_TO_LIVE, SINGLE_MODE_TIME_LIMIT or FREEZE_LAST_TIME
 * also moves the values computed from them.
 */
package unnamed;

public class GameConfig {
    public final static String AD_MOB_KEY = "YOUR_ADMOB_KEY";

    public final static float MAX_MODEL_BLOOD = 100;
    /**
     * Half of MAX_MODEL_BLOOD, which is 50.
     */
    public final static float MAX_HALF_MODEL_BLOOD = MAX_MODEL_BLOOD / 2;
    public final static boolean ADD_FLOWER = false;

    public final static float MAIN_MENU_LOGO_EMERGE_TIME = 0.2f;
    public final static float TITLE_EMERGE_TIME = 0.3f;
    public final static float SOUND_BTN_EMERGE_TIME = 0.2f;
    public final static float SCORE_TIMER_EMERGE_TIME = 0.3f;
    public final static float DOUBLE_SCORE_BOARD_EMERGE_TIME = 1.0f;

    public final static float TIME_FOREVER = -1f;
    public final static float EMERGE_TIME = 0.2f;

    public final static int MAX_PARTICLES = 600;
    public static final int MAX_SHAPE_RENDERER_VERTICES = 200;

     public final static boolean SMOKE_ON_GAME_BUTTON = false;
    public final static boolean DEBUG_LOG = false;

    public final static float EXPLORING_TIME = 1.6f;
    public final static float PARTICLE_SYSTEM_BULLET_LIFE = 1.2f;
    public final static float PARTICLE_SYSTEM_CELEBRATION_TIME = 1.8f;
  public final static float PARTICLE_SYSTEM_SMOKE_LIFE = 3f;

    public final static float FRUIT_JUICE_LIFE = 2.0f;
    public final static float BLOOD_EFFECT_LIFE = 1.2f;
    public final static float JUICE_DROP_INITIAL_SCALE = 2.8f;

    public final static float BUTTON_BACKGROUND_ROTATE_SPEED = 20f;
    public final static float BUTTON_WORD_ROTATE_SPEED = 22f;

    public final static float BUTTON_HOLLOW_TO_WHOLE_RATIO = 0.5f;

    private final static String PROPERTIES_FILE = "config/game.properties";

    public final static float STANDARD_FRAME_INTERVAL = 0.035f;
    public final static float ANIMATION_PER_FRAME_TIME = 0.03f;
    public final static float SMALL_PARTICLE_LIFE = 0.5f;
  public final static float ICE_PICK_LIFE = 0.75f;
  public final static float MOON_RADIUS = 0.24f;

    public final static float OBJECT_TIME_TO_LIVE = 1.5f;
    public final static boolean STOP_ON_CUT = true;
    public final static float ACHE_TIME = 0.6f;

    public final static float FRUIT_ROTATION_SPEED = 60f;
    public final static float SWORD_LENGTH_SCALE = 1.3f;
    public final static float NUM_SWORDS_AT_BEST_STATUS_OF_DIAMOND = 20f;
    public final static int NUM_FOUNTAINS = 1;
    public final static int TOUCH_BUFFER_SIZE = 25;

    /**Time (in seconds) to change model for single mode*/
    public final static float TIME_TO_CHANGE_MODEL = 4;
    public final static float ANIMAL_LIFE = 15f;
    public final static boolean INFINITE_ANIMAL_LIFE = true;
    public final static float ANIMAL_DIGEST_TIME = 6f;

    /**
     * The chance is half a percent for each check that uses it.
     */
    public final static float PROBABILITY_TO_GENERATE_ESSENTIAL = 0.005f;


    /**
     * 60,000 ms, the starting timeLeftMs for ArcadeModeState.
     */
    public final static int ARCADE_MODE_TIME_LIMIT = 1 * 60 * 1000;

    /**2 min*/
    public final static int SINGLE_MODE_TIME_LIMIT = 2* 60 * 1000;

    /**2.5 min*/
    public final static int CRAZY_MODE_TIME_LIMIT = SINGLE_MODE_TIME_LIMIT + 30 * 1000;

    /**
     * Evaluated left to right as 1.5 * 8 / 3, which is 4.0.
     */
    public final static float DIAMOND_LIFE_LIMIT = GameConfig.OBJECT_TIME_TO_LIVE * 8f/3;

    /**
     * 1.5 / 3, which is 0.5.
     */
    public final static float SWORD_LIFE_LIMIT = GameConfig.OBJECT_TIME_TO_LIVE / 3f;

    public final static float DEMON_MISSING_TIME = 1.5f;

    /**Time to enter the running state.*/
    public final static float TIME_TO_ENTER_GAME_RUNNING_STATE = 0.6f;

    /**
     * 1.5 * 0.8, which is 1.2.
     */
    public final static float TIME_TO_LEAVE_GAME = GameConfig.OBJECT_TIME_TO_LIVE * 0.8f;

    public final static float FREEZE_LAST_TIME = 10;

    /**
     * Always 4 more than FREEZE_LAST_TIME, which is currently 14.
     */
    public final static float NIGHT_LAST_TIME = FREEZE_LAST_TIME+ 4;


    public final static boolean GENERATE_FRUIT_SPRITE_FROM_CUT_FRUIT = true;

    public final static boolean DRAW_SYSTEM_TIME_ON_GAME_PAUSE = false;
    public final static boolean DRAW_SWORD_EDGES = true;


    /**
     * Not final, so it can be flipped at run time.
     */
    public static boolean debugPause =  false;

    public final static boolean USE_HALF_TOP_STRAWBERRY_FOR_HALF_BOTTOM_STRAWBERRY = true;

    public final static boolean LIGHTNING_ENABLED = false;

    public final static boolean CHECK_ON_LOAD_MODEL = false;


    public final static boolean DEBUG_TOUCH_SYSTEM = false;
    public final static boolean DEBUG_THE_COORDINATE_SYSTEM  = true;
    public final static boolean DEBUG_HALF_STRAWBERRY = false;
    public final static boolean LOAD_PARTIAL_MODELS_AT_START = true;
    public final static boolean PRE_PARSE_TEXTURE_HEAD = true;
    public final static boolean USE_ALL_IN_ONE_FILE_MODEL = true;
    public final static boolean INSTALL_SHORTCUTS_ON_INSTALL = false;
    public final static boolean CHECK_MULTI_TOUCH_SUPPORT = false;

    public final static boolean DISPLAY_FULL_ADS = false;

    public static boolean soundEnabledDefault = true;

    public static boolean debugShowFps = false;

    public static final boolean LOAD_MODEL_SUBSET1_AT_START = true;
    public static final boolean LOAD_MODEL_SUBSET2_AT_START = true;

    public static boolean showIntro = true;

    public static boolean useHighQuality = false;
    
    public static boolean useLegacyRenderer = false;

    /**
     * Lets a particle that does not fall grow upwards from its baseline (Particle.stepMotion).
     */
    public static boolean enableGrowth = true;
    
    /**
     * final fixes only the array reference, so its elements can still be written. The same holds
     * for comboWindowMs, villagerChances and defaultPalette.
     */
    public final static float[] buttonSpinSpeeds = {25, 26};

    public final static boolean DRAW_MOON_HALO = false;

    public final static boolean DRAW_FREEZE_EFFECT_ON_MODE_SELECT_SCREEN = false;

    /**
     * whether draw the outer ring of the buttons on the second layer.
      */
    public final static boolean DRAW_BUTTON_RING_ON_SECOND_LAYER = true;

    /**
     * Mutable, so any code can change the speed factor at run time.
     */
    public static float speedScale = 1.5f;

    public final static boolean USE_SERIALIZED_MODEL_LOADER =  true;

    /**
     * Always returns 3 and reads no state.
     */
    public static int getFruitKindCount() {
        return 3;
    }

    public static final boolean postLoadSounds = true;

    public static float comboMultiplier = 0.9f;
    /**
     * Four windows, each 3000 ms.
     */
    public static final long[] comboWindowMs = {
            3000L,
            3000L,
            3000L,
            3000L};

    public static float fadeDuration = 12f;
    public static float spawnDelay = 30f;
    /**
     * Only index 2 has a non-zero chance, which is 5%.
     */
    public static final float[] villagerChances = {0f, 0f, 0.05f, 0f};
    public static int lives = 2;
    public static float hudMargin = 5f;
    public static final Mode[] defaultPalette = {
            Mode.PALETTE_1,
            Mode.PALETTE_2,
            Mode.PALETTE_3,
            Mode.PALETTE_4,
            Mode.PALETTE_5,
    };
}
