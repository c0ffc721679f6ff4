/*
 * Loads the game's textures, fonts, sounds and music and keeps them in static fields that other
 * code reads directly. initialize loads fonts and then, through loadTextures, the button art,
 * particles, effects, juice textures and atlases 0 and 1, cutting each packed texture into
 * TextureRegions by fixed pixel rectangles; a volatile flag limits this to one run. Atlases 2 and
 * 3 load separately through loadAllAtlases behind their own flags, which initialize clears.
 * Backgrounds, the end screen and the explore and freeze effects are created on first request and
 * cached in their fields. Sounds and music load through their own methods, and each sets a ready
 * flag when it finishes.
 */
package unnamed;

import java.util.Locale;

public class GameAssets {

	/**
	 * The 512 variant is the one loadTextures turns into introLogo.
	 */
	public static final String LOADING_SCREEN_256_PATH = "data/loading_screen_256.texture";
	public static final String LOADING_SCREEN_512_PATH = "data/loading_screen_512.texture";
	public static final String GAME_OVER_TEXTURE_PATH = "data/game_over.texture";
	
	public static BitmapFont defaultFont;
	
	public static TextureRegion particleLarge, particleSmall;
	/**
	 * Whole textures rather than regions, both loaded by loadParticleTextures.
	 */
	public static CachedTexture fireParticle, fuseParticle;

	/**
	 * Model texture paths in a fixed order; several paths appear more than once, so entries cannot
	 * be assumed unique.
	 */
	static String[] strawberryPaths = {
			"model/single_strawberry_texture.texture", "model/single_strawberry_texture.texture",
			"model/single_strawberry_texture.texture", "model/half_strawberry_texture_cut_plane.texture",
			"model/single_strawberry_texture.texture", "model/half_strawberry_texture_cut_plane.texture",
			"model/single_strawberry_texture.texture", "model/single_strawberry_texture.texture",
			"model/pineapple_top.texture", "model/scale_art.texture", "model/leaf_piece.texture",
			"model/scale_yello_3.texture", "model/scale_yello_2.texture", "model/scale_yello_1.texture",
			"model/scale_yello_0.texture", "model/leaf_piece.texture", "model/pineapple_cutplane_tex.texture",
			"model/scale_art.texture", "model/scale_art.texture", "model/pineapple_cutplane_tex.texture",
			"model/watermelon_skin_new.texture", "model/watermelon_thick_skin.texture",
			"model/watermelon_cutplane.texture", "model/banana_tex.texture", "model/banana_tex.texture",
			"model/banana_tex.texture", "model/banana_tex.texture", "model/pear_texture.texture",
			"model/pear_texture.texture", "model/pear_texture.texture", "model/all_coconut_tex.texture",
			"model/all_coconut_tex_wood.texture", "model/mango_tex.texture", "model/mango_tex.texture",
			"model/mango_tex.texture", "model/leaf_piece.texture", "model/leaf_piece.texture",
			"model/apple_tex.texture", "model/apple_tex.texture", "model/apple_tex.texture",
			"model/apple_green_tex.texture", "model/apple_green_tex.texture", "model/apple_green_tex.texture",
			"model/kiwi.texture", "model/kiwi.texture", "model/lemon.texture", "model/lemon.texture",
			"model/lemon.texture", "model/cut_lemon_bg.texture", "model/orange_skin.texture",
			"model/Fruit0025_1_S1.texture", "model/material_1.texture", "model/snowflake_tex.texture",
			"model/snow_piece_tex.texture", "model/bomb_tex_top_star.texture",
			"model/single_strawberry_cut_texture.texture", "model/sword_texture.texture"
	};

	/**
	 * Slot indices into each two-element buttonBackground array: slot 0 holds the shared
	 * background art and slot 1 the language-specific word art, cut from the same rectangle of a
	 * different texture.
	 */
	static final int ID_BUTTON_BACKGROUND = 0;
	static final int ID_BUTTON_WORD = 1;
	
	/**
	 * Both slots of every array stay null until loadButtonTextures fills them.
	 */
	public static TextureRegion[] buttonBackgroundA = new TextureRegion[2], 
			buttonBackgroundB = new TextureRegion[2], 
			buttonBackgroundC = new TextureRegion[2],
			buttonBackgroundD = new TextureRegion[2], 
			buttonBackgroundE = new TextureRegion[2], 
			buttonBackgroundF = new TextureRegion[2], 
			buttonBackgroundG = new TextureRegion[2],
			buttonBackgroundH = new TextureRegion[2], 
			buttonBackgroundI = new TextureRegion[2], 
			buttonBackgroundJ = new TextureRegion[2],
			buttonBackgroundK = new TextureRegion[2];
	
	/**
	 * Localized badges, set by whichever language branch loadButtonTextures takes.
	 */
	public static TextureRegion wordScoreBadge;
	public static TextureRegion modeSelectBadge;
	public static TextureRegion newRecordBadge;
	public static TextureRegion newFeatureBadge;
	public static TextureRegion diamondStatus;
	
	/**
	 * Set only by loadButtonTextures, so it measures button and localized-word loading, not all
	 * texture loading.
	 */
	static long textureLoadMillis = 0; 
	
	public static String[] backgroundPaths = { 
		"data/background_1.texture",
		"data/background_2.texture",
		"data/background_4.texture"
	};
	
	protected static TextureRegion endScreen;
	public static TextureRegion exploreEffect;
	public static TextureRegion freezeEffect;
	
	/**
	 * Indexed in step with backgroundPaths; each entry stays null until getBackground fills it.
	 */
	public static TextureRegion[] backgroundCache = new TextureRegion[backgroundPaths.length];
	
	public static TextureRegion progressBar;
	public static TextureRegion progressKnob;
	
	/**
	 * Created together with exploreEffect and sized to the screen at that moment; null until
	 * getExploreEffect first runs.
	 */
	static Sprite exploreSprite = null;
	
	/**
	 * A 30 by 20 virtual space, which is a 3:2 aspect ratio.
	 */
	public static final float VIRTUAL_WIDTH = 30f;
	public static final float VIRTUAL_HEIGHT = 20f;
	
	/**
	 * The texture loads only on the first call; later calls return the same region object.
	 */
	public static TextureRegion endScreen() {
		if(endScreen == null){
			endScreen = new TextureRegion(TextureCache2.loadTexture("data/end_screen.texture"), 800, 480);
		}
		return endScreen;
	}
	
	/**
	 * Builds the region and its sprite on the first call only. The sprite's bounds come from the
	 * screen width and height at that moment and are not recomputed, so a later size change keeps
	 * the old bounds.
	 */
	public static Sprite getExploreEffect(){
		if(exploreEffect == null){
			exploreEffect = new TextureRegion(TextureCache2.loadTexture("data/explore_effect.texture"), 800, 480);
			exploreSprite = new Sprite(exploreEffect);
			SpriteDrawer.setBounds(exploreSprite, 0, 0, Game.graphics.getWidth(), Game.graphics.getHeight());
		}

		return exploreSprite;
	}
	
	/**
	 * The null check means repeated calls, from loadTextures or elsewhere, load the texture once.
	 */
	public static void loadFreezeEffect(){
		if(freezeEffect == null ){
			freezeEffect = new TextureRegion(TextureCache2.loadTexture("data/freeze_effect.texture"), 800, 480);
		}
	}
	
	/* Crops the centre of a 1024x512 texture to the screen's aspect ratio. */
	protected static TextureRegion createFullscreenTexture(String path){
		// The source is taken as 1024 x 512, so the crop is centred on (512, 256), half of each
		// dimension.
		int width = 1024;
		int height = 512;
		// The screen size holds floats, so every ratio above 2 takes this branch. Above the
		// threshold the full 1024 width is kept and the height shrinks. Otherwise the full 512 height is kept and the width follows the ratio.
		if (Game2.screenSize.x / Game2.screenSize.y > 2){
			height = (int) (width * (Game2.screenSize.y)	/ (Game2.screenSize.x));
		}else{
			// With 800 x 480 the width becomes 512 * 800 / 480 = 853, giving the region
			// (86, 0, 853, 512). With 1500 x 500 the first branch gives a height of 1024
			// * 500 / 1500 = 341 and the region (0, 86, 1024, 341).
			width = (int) (height * (Game2.screenSize.x) / (Game2.screenSize.y));	
		}
		
		// Each offset is half the unused width or height. At a ratio of exactly 2 the else branch
		// yields width 1024 and height 512, so x and y are both 0 and the whole texture is used.
		int x = 512 - width / 2;
		int y = 256 - height / 2;

		return new TextureRegion(TextureCache2.loadTexture(path), x, y, width, height);
	}
		
	/**
	 * i must lie in 0 to 2, the range of backgroundPaths, or the array access throws. The crop
	 * uses the screen size at the first call and is cached, so later calls return the same region
	 * even if the screen size has changed.
	 */
	public static TextureRegion getBackground(int i){
		if(backgroundCache[i] == null){
			backgroundCache[i] = createFullscreenTexture(backgroundPaths[i]);
		}
		return backgroundCache[i];
	}
	
	static final int frameFHeight = 64;
	static final int frameFWidth = 64;
		
	public static TextureRegion[] fruitFramesA;
	public static TextureRegion[] fruitFramesB;
	public static TextureRegion[] fruitFramesC;
	public static TextureRegion[] fruitFramesD;
	public static TextureRegion[] fruitFramesE;
	public static TextureRegion[] fruitFramesF;
	
	public static TextureRegion smallBar;
	
	public static TextureRegion[] iconFramesA;
	public static TextureRegion[] iconFramesB;
	public static TextureRegion[] iconFramesC;
	
	public static TextureRegion[] iconSingle;
	
	public static TextureRegion[] iconFramesD;
	public static TextureRegion[] iconFramesE;
	public static BitmapFont digitFontA;
	public static BitmapFont digitFontB;

	public static TextureRegion[] dropFrames;
	
	public static Sound continuousSound;
	public static Sound swipeSoundA;
	public static Sound swipeSoundB;
	
	/**
	 * Volatile so a write by one thread is visible to others; initialize sets it after fonts and
	 * textures load and checks it to skip that work on later calls.
	 */
	public static volatile boolean assetsReady = false;
	
	public static Sound splatSound;
	public static Sound characterAttackSound;
	public static Sound missSound;
	
	public static Sound gameOverSound;
	public static Sound newRecordSound;
	public static Sound iceUpSound;
	public static Sound essentialCutSound;
	public static Sound clapSound;
	
	public static Sound clapLongSound;
	public static Sound explodeSound;
	
	/**
	 * loadSounds fills both slots with the two swipe sounds in order.
	 */
	public static Sound[] swipeSounds = new Sound[2];
	/**
	 * One entry per fruit in FruitManager's list; loadSounds writes indices 3, 5 and 18, so the
	 * list size must be at least 19.
	 */
	public static Sound[] cutSounds = new Sound[FruitManager.FRUIT_LIST_SIZE];
		
	public static TextureRegion bigPanel;
	public static TextureRegion pausePanel;
	public static TextureRegion backgroundPanelA;
	public static TextureRegion backgroundPanelB;
	
	/**
	 * Slot 0 is the back-button art from atlas 0, slot 1 the localized word overlay from
	 * loadButtonTextures, matching the ID_BUTTON slot order.
	 */
	public static TextureRegion[] backButtons = new TextureRegion[2];
	
	/**
	 * Both regions are cut from one localized timeout texture; their rectangles differ per
	 * language, stacked in some textures and side by side in others.
	 */
	public static TextureRegion timeoutTitle;
	public static TextureRegion timeoutSubtitle;
	
	public static AudioTrack backgroundMusic;
	public static AudioTrack nightMusic;
	public static AudioTrack fuseMusic;
	
	public static TextureRegion smallIcon;
	public static TextureRegion smallIconAlt;
	public static TextureRegion pointerDot;
	
	public static float attackArrowSpeed = 16f;
	/**
	 * Filled by loadAtlas0 and read in rotation by nextAttackArrow.
	 */
	public static RegionLayer[] attackArrows = new RegionLayer[5];
	static int attackArrowIndex = 0;
	/**
	 * Advances before reading, so starting from index 0 the first call returns attackArrows[1];
	 * after index 4 the modulo wraps to 0, giving the cycle 1, 2, 3, 4, 0, 1 and so on.
	 * NUM_ATTACK_REGIONS must not exceed the array length of 5.
	 */
	public static RegionLayer nextAttackArrow(){
		attackArrowIndex = (attackArrowIndex + 1) % NUM_ATTACK_REGIONS;
		return attackArrows[attackArrowIndex];
	}
	
	public static TextureRegion snowflakeSmall;
	public static TextureRegion snowflakeLarge;
		
	public static TextureRegion closeIcon;
	public static TextureRegion restartIcon;
	public static TextureRegion fruitIconSmall;
	public static TextureRegion fruitIconLarge;
	public static TextureRegion bombIcon;
	public static TextureRegion bombIconBig;
	
	public static TextureRegion bottomBar;
	
	public static TextureRegion iconWideA;
	public static TextureRegion iconWideB;
	
	public static TextureRegion stripA;
	public static TextureRegion stripB;
	public static TextureRegion[] expressFrames;
	public static TextureRegion[] juiceFramesA;
	public static TextureRegion[] juiceFramesB;
	public static TextureRegion[] juiceFramesC;	
	public static TextureRegion[] juiceFramesD;
	public static TextureRegion[] juiceFramesE;
	
	public static TextureRegion greatBadge;
	public static TextureRegion goodBadge;
	public static TextureRegion excellentBadge;
	public static TextureRegion perfectBadge;
	
	public static TextureRegion bloodDrop;
	public static TextureRegion goLabel;
	public static TextureRegion introLogo;
	
	/**
	 * Cycle length for nextAttackArrow, equal to the attackArrows length.
	 */
	static final int NUM_ATTACK_REGIONS = 5;

	public static TextureRegion nightEffect;
	public static TextureRegion dragonBodyA;
	
	public static TextureRegion dragonBodyB;
	
	public static TextureRegion atlasBanner;
	
	/**
	 * Milliseconds spent in loadAtlases, covering atlas 0 and atlas 1 together.
	 */
	static long atlasLoadMillis = 0;
	
	public static TextureRegion atlasStrip;
	public static TextureRegion atlasStripAlias;

	/**
	 * Cuts atlas 0 into regions by fixed pixel rectangles: 128-pixel icon cells along the top row
	 * from x 512, 64-pixel icons at x 896 and 960, and the heart cells along the row at y 384. It
	 * also loads and cuts the attack arrow, dragon body and rating badge textures. Every rectangle
	 * depends on the image layout, so moving art in an atlas means changing these numbers.
	 */
	protected static void loadAtlas0(){
		CachedTexture atlas0 = TextureCache2.loadTexture("data/atlas_0.texture");
		smallIcon = new TextureRegion(atlas0, 896, 0, 64, 64);
		smallIconAlt = new TextureRegion(atlas0, 960, 0, 64, 64);		
		
		closeIcon = new TextureRegion(atlas0, 512, 272, 64, 64);
		// The free 128-pixel cell of the icon row, between fruitIconLarge and smallIcon.
		restartIcon = new TextureRegion(atlas0, 768, 0, 128, 128);
		
		fruitIconSmall = new TextureRegion(atlas0, 512, 0, 128, 128);
		fruitIconLarge = new TextureRegion(atlas0, 640, 0, 128, 128);
		
		bombIcon = new TextureRegion(atlas0, 512, 128, 128, 128);
		bombIconBig = new TextureRegion(atlas0, 640, 128, 128, 128);
		

		// Four 128 x 16 strips stacked directly below smallIcon and smallIconAlt, at y 64, 80, 96
		// and 112.
		dropFrames = new TextureRegion[4];

		dropFrames[0] = new TextureRegion(atlas0, 896, 64, 128, 16);
		dropFrames[1] = new TextureRegion(atlas0, 896, 80, 128, 16);
		dropFrames[2] = new TextureRegion(atlas0, 896, 96, 128, 16);
		dropFrames[3] = new TextureRegion(atlas0, 896, 112, 128, 16);

		progressBar = new TextureRegion(atlas0, 512, 256, 128, 16);
		progressKnob = new TextureRegion(atlas0, 576, 272, 64, 64);		
		backgroundPanelA = new TextureRegion(atlas0, 0, 90, 256, 256);
		backgroundPanelB = new TextureRegion(atlas0, 256, 90, 256, 256);
		backButtons[0] = new TextureRegion(atlas0, 512, 336, 128, 128);
		pausePanel = new TextureRegion(atlas0, 768, 128, 160, 128);

		pointerDot = new TextureRegion(atlas0, 0, 346, 16, 16);
	
		// Three 128-pixel cells read right to left from x 896: full, half, then empty.
		heartFull       = new TextureRegion(atlas0, 896, 384, 128, 128);
		heartHalf       = new TextureRegion(atlas0, 768, 384, 128, 128);
		heartEmpty      = new TextureRegion(atlas0, 640, 384, 128, 128);
		
		bottomBar = new TextureRegion(atlas0, 768, 331, 128, 53);	

		// Arrow strips are stacked 32 pixels apart from y 0 to y 128; rows 2 and 3 are 195 wide
		// instead of 192. Only the first region gets a ScaledPath before it is wrapped in a
		// RegionLayer.
		CachedTexture arrowTexture = TextureCache2.loadTexture("data/attack_arrow.texture");
		
		TextureRegion arrowVariantA = new TextureRegion(arrowTexture, 0, 0, 192, 32);
		arrowVariantA.path = new ScaledPath(0, 0, 312, 312, 200, 200, 3.0f);
		
		attackArrows[0] = new RegionLayer(arrowVariantA, 13);
		attackArrows[1] = new RegionLayer(new TextureRegion(arrowTexture, 0, 32, 192, 32), 14); 
		attackArrows[2] = new RegionLayer(new TextureRegion(arrowTexture, 0, 64, 195, 32), 15);
		attackArrows[3] = new RegionLayer(new TextureRegion(arrowTexture, 0, 96, 195, 32), 16);
		attackArrows[4] = new RegionLayer(new TextureRegion(arrowTexture, 0, 128, 192, 32), 16);
		
		CachedTexture bodiesTexture = TextureCache2.loadTexture("data/dragonBodies.texture");
		dragonBodyA = new TextureRegion(bodiesTexture, 0, 0, 128, 128);
		dragonBodyB = new TextureRegion(bodiesTexture, 128, 0, 128, 128);
	
		// Four badges in a 2 x 2 grid of 256-pixel cells, each cell's height trimmed to its art:
		// 186, 248, 169 and 171.
		CachedTexture goodTexture = TextureCache2.loadTexture("data/good_excellent_perfect.texture");
		excellentBadge = new TextureRegion(goodTexture, 0, 0, 256, 186);
		perfectBadge = new TextureRegion(goodTexture, 256, 0, 256, 248);
		
		greatBadge = new TextureRegion(goodTexture, 0, 256, 256, 169);
		goodBadge =  new TextureRegion(goodTexture, 256, 256, 256, 171);
	}	
	
	/**
	 * Set by loadAllAtlases once atlases 2 and 3 and the villager types are done; cleared by
	 * initialize.
	 */
	public static boolean atlasLoaded = false;
	/**
	 * Per-atlas guards so loadAtlas2 and loadAtlas3 each load once until initialize clears them.
	 */
	static boolean atlas2Loaded = false;
	static boolean atlas3Loaded = false;

	static long particleLoadMillis = 0;
	/**
	 * Loads the fire and fuse particle textures whole and splits tex_particles into two 64-pixel
	 * regions side by side, then records the elapsed time in particleLoadMillis.
	 */
	protected static void loadParticleTextures(){
		long start = System.currentTimeMillis();
		fireParticle = TextureCache2.loadTexture("data/particle_fire.texture");
		
		CachedTexture particleTexture = TextureCache2.loadTexture("data/tex_particles.texture"); 
		
		particleLarge = new TextureRegion(particleTexture, 0, 0, 64, 64);
		particleSmall = new TextureRegion(particleTexture, 64, 0, 64, 64);
		
		fuseParticle = TextureCache2.loadTexture("data/particle_fuse.texture");
		
		particleLoadMillis = System.currentTimeMillis() - start;
	}
	
	/**
	 * Atlas 0 loads before atlas 1; the two write separate fields.
	 */
	protected static void loadAtlases(){
		long start = System.currentTimeMillis();
		loadAtlas0();
		loadAtlas1();
		atlasLoadMillis = System.currentTimeMillis() - start;
	}
	
	public static TextureRegion heartFull;
	public static TextureRegion heartHalf;
	public static TextureRegion heartEmpty;

	/**
	 * Loads the shared button backgrounds, then picks a word texture and localized badges from the
	 * default locale's language, then cuts the word regions at the same rectangles as the
	 * backgrounds so each slot 1 region lines up with its slot 0 background.
	 */
	private static void loadButtonTextures(){
	
		long start = System.currentTimeMillis();
	
		CachedTexture buttonTexture = TextureCache2.loadTexture("data/button_background.texture");
		
		// Eleven 256-pixel cells of a 1024 grid; the letter order does not follow the grid order,
		// for example A is at (256, 512) and D at (0, 0).
		buttonBackgroundA[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 256, 512, 256, 256);
		buttonBackgroundB[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 0, 512, 256, 256);
		buttonBackgroundC[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 0, 768, 256, 256);
		buttonBackgroundD[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 0, 0, 256, 256);
		buttonBackgroundE[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 256, 768, 256, 256);
		buttonBackgroundF[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 256, 0, 256, 256);
		buttonBackgroundG[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 512, 256, 256, 256);
		buttonBackgroundK[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 512, 0, 256, 256);
		buttonBackgroundJ[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 768, 0, 256, 256);
		buttonBackgroundI[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 0, 256, 256, 256);
		buttonBackgroundH[ID_BUTTON_BACKGROUND] = new TextureRegion(buttonTexture, 256, 256, 256, 256);

		// Read once at load time; a locale change afterwards does not reload the localized art.
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		CachedTexture buttonWordTexture;
		// Russian is matched exactly and the other languages by prefix; any language not listed,
		// including an empty one, falls to the English branch.
		if(language.equals("ru")){ 
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_russian_white.texture");
			
			newFeatureBadge = new TextureRegion(TextureCache2.loadTexture("data/new_feature_russian_190_50.texture"), 0, 0, 190, 50);
			newRecordBadge = new TextureRegion(TextureCache2.loadTexture("data/new_record_russian_180_80"), 0, 0, 180, 80);
			modeSelectBadge = new TextureRegion(TextureCache2.loadTexture("data/mode_select_russian_512_64.texture"), 0, 0, 512, 64);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_russian.texture"), 0, 0, 128, 128);
			
			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout_russian.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 344, 64);
			timeoutSubtitle = new TextureRegion(timeoutTexture, 0, 64, 230, 64);

			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_russian_128_48.texture"), 0, 0, 128, 48);
		}else if(language.startsWith("zh")){
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_chinese_white.texture");
			
			newFeatureBadge = new TextureRegion(TextureCache2.loadTexture("data/new_feature_chinese_64_50.texture"), 0, 0, 64, 50);
			newRecordBadge = new TextureRegion(TextureCache2.loadTexture("data/new_record_chinese_140_92"), 0, 0, 140, 92);
			modeSelectBadge = new TextureRegion(TextureCache2.loadTexture("data/mode_select_chinese_206_50.texture"), 0, 0, 512, 125);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_chinese.texture"), 0, 0, 128, 128);
			
			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout_chinese.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 172, 64); 
			timeoutSubtitle = new TextureRegion(timeoutTexture, 172, 0, 148, 64);
			
			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_china_128_64.texture"), 0, 0, 128, 64);
		}else if(language.startsWith("pt")){
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_portuguese_white.texture");
		
			newFeatureBadge = new TextureRegion(TextureCache2.loadTexture("data/new_feature_portuguese_128_44.texture"), 0, 0, 128, 44);
			newRecordBadge = new TextureRegion(TextureCache2.loadTexture("data/new_record_portuguese_160_64.texture"), 0, 0, 160, 64);
			modeSelectBadge = new TextureRegion(TextureCache2.loadTexture("data/mode_select_portuguese_512_64.texture"), 0, 0, 446, 64);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_portuguese.texture"), 0, 0, 128, 128);

			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout_portuguese.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 256, 55); 
			timeoutSubtitle = new TextureRegion(timeoutTexture, 0, 55, 292, 73);

			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_it_pt_es_200_50.texture"), 0, 0, 200, 50);
		}else if(language.startsWith("fr")){
			// The French art packs the new record, new feature and mode select badges into one
			// texture, cut here into three regions.
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_french_white.texture");
		
			CachedTexture modeTexture = TextureCache2.loadTexture("data/new_feature_record_mode_select_french_512_128.texture");
			newRecordBadge = new TextureRegion(modeTexture, 0, 0, 128, 64);
			newFeatureBadge = new TextureRegion(modeTexture, 128, 0, 246, 50);
			modeSelectBadge = new TextureRegion(modeTexture, 0, 64, 512, 58);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_french.texture"), 0, 0, 128, 128);

			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout_french.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 355, 55); 
			timeoutSubtitle = new TextureRegion(timeoutTexture, 0, 55, 390, 73);

			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_en_fr_128_45.texture"), 0, 0, 128, 45);
		}else if(language.startsWith("it")){
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_italian_white.texture");
		
			newFeatureBadge = new TextureRegion(TextureCache2.loadTexture("data/new_feature_italian_184_52.texture"), 0, 0, 184, 52);
			newRecordBadge = new TextureRegion(TextureCache2.loadTexture("data/new_record_italian_256_128.texture"), 0, 0, 128, 64);
			modeSelectBadge = new TextureRegion(TextureCache2.loadTexture("data/mode_select_italian_512_64.texture"), 0, 0, 512, 64);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_italian.texture"), 0, 0, 128, 128);
			
			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout_italian.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 240, 64); 
			timeoutSubtitle = new TextureRegion(timeoutTexture, 0, 64, 256, 64);
			
			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_it_pt_es_200_50.texture"), 0, 0, 200, 50);
		}else if(language.startsWith("es")){
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_spanish_white.texture");
		
			newFeatureBadge = new TextureRegion(TextureCache2.loadTexture("data/new_feature_spanish_184_52.texture"), 0, 0, 184, 52);
			newRecordBadge = new TextureRegion(TextureCache2.loadTexture("data/new_record_spanish_256_128.texture"), 0, 0, 128, 64);
			modeSelectBadge = new TextureRegion(TextureCache2.loadTexture("data/mode_select_spanish_512_64.texture"), 0, 0, 512, 64);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_spanish.texture"), 0, 0, 128, 128);
			
			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout_spanish.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 280, 64); 
			timeoutSubtitle = new TextureRegion(timeoutTexture, 280, 0, 330, 64);

			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_it_pt_es_200_50.texture"), 0, 0, 200, 50);
		}else{
			buttonWordTexture = TextureCache2.loadTexture("data/button_word_english_white.texture");
			
			newFeatureBadge = new TextureRegion(TextureCache2.loadTexture("data/new_feature_128_50.texture"), 0, 0, 128, 50);
			newRecordBadge = new TextureRegion(TextureCache2.loadTexture("data/new_record_128_64.texture"));
			modeSelectBadge = new TextureRegion(TextureCache2.loadTexture("data/mode_select_english_435_50.texture"), 0, 0, 512, 58);
			backButtons[1] = new TextureRegion(TextureCache2.loadTexture("data/back_btn_word_english.texture"), 0, 0, 128, 128);
			
			CachedTexture timeoutTexture = TextureCache2.loadTexture("data/word_game_over_timeout.texture");
			timeoutTitle = new TextureRegion(timeoutTexture, 0, 0, 256, 55); 
			timeoutSubtitle = new TextureRegion(timeoutTexture, 0, 55, 256, 55);
			
			wordScoreBadge = new TextureRegion(TextureCache2.loadTexture("data/word_score_en_fr_128_45.texture"), 0, 0, 128, 43);
		}

		// Same rectangles as the background block above, so the background and word of each button
		// come from matching cells of their two textures.
		buttonBackgroundA[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 256, 512, 256, 256);
		buttonBackgroundB[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 0, 512, 256, 256);
		buttonBackgroundC[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 0, 768, 256, 256);
		buttonBackgroundD[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 0, 0, 256, 256);
		buttonBackgroundE[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 256, 768, 256, 256);
		buttonBackgroundF[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 256, 0, 256, 256);
		buttonBackgroundG[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 512, 256, 256, 256);
		buttonBackgroundK[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 512, 0, 256, 256);
		buttonBackgroundJ[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 768, 0, 256, 256);
		buttonBackgroundI[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 0, 256, 256, 256);
		buttonBackgroundH[ID_BUTTON_WORD] = new TextureRegion(buttonWordTexture, 256, 256, 256, 256);
	
		textureLoadMillis = System.currentTimeMillis() - start;
	}
	
	public static TextureRegion wideBanner;

	/**
	 * Cuts atlas 1 into banner, snowflake, panel, bar and strip regions and loads the four-frame
	 * express texture. Unlike atlases 2 and 3 it has no guard, so each call replaces these
	 * regions.
	 */
	protected static void loadAtlas1(){
		CachedTexture atlas1 = TextureCache2.loadTexture("data/atlas_1.texture");
		
		atlasBanner = new TextureRegion(atlas1, 0, 0, 512, 300);
		atlasStrip = new TextureRegion(atlas1, 0, 300, 256, 150);
		atlasStripAlias = atlasStrip; // same region under a second name
		
		snowflakeSmall = new TextureRegion(atlas1, 512, 0, 128, 128);
		snowflakeLarge = new TextureRegion(atlas1, 640, 0, 128, 128);
		
		bigPanel      = new TextureRegion(atlas1, 768, 0, 256, 256);
		
		smallBar = new TextureRegion(atlas1, 512, 128, 12, 32);
		
		wideBanner = new TextureRegion(atlas1, 768, 384, 256, 128);
		
		iconWideA = new TextureRegion(atlas1, 512, 320, 128, 64);
		iconWideB = new TextureRegion(atlas1, 512, 384, 128, 64);
		
		stripA = new TextureRegion(atlas1, 640, 352, 128, 32);
		stripB = new TextureRegion(atlas1, 640, 320, 128, 32);

		// Four 128-pixel frames along the top row, at x 0, 128, 256 and 384.
		CachedTexture expressTexture = TextureCache2.loadTexture("data/express_1024_256_4.texture");
		expressFrames = new TextureRegion[4];
		for(int i = 0; i < expressFrames.length; i++){
			expressFrames[i] = new TextureRegion(expressTexture, i * 128, 0, 128, 128);
		}
	}
	
	/**
	 * Uses the same centred crop as the backgrounds, so the region matches the screen's aspect
	 * ratio at first load.
	 */
	public static void loadNightEffect(){
		if(GameAssets.nightEffect == null){
			GameAssets.nightEffect = createFullscreenTexture("data/night_effect.texture");
		}
	}
	
	/**
	 * Loads atlases 2 and 3 and then the villager types, once until initialize clears atlasLoaded.
	 * Each atlas loader also keeps its own flag, so an earlier direct call to loadAtlas2 means
	 * this call skips reloading that atlas.
	 */
	public static void loadAllAtlases(){
		if(!GameAssets.atlasLoaded){
			loadAtlas2();
			loadAtlas3();
		
			// Runs after both atlas loaders, so the region fields they assign are already set when
			// it is called.
			VillagerRegistry.initTypes();
			
			GameAssets.atlasLoaded = true;
		}
	}
	
	/**
	 * Cuts atlas 2 into three rows of 160-pixel-tall frames. Row y 0 uses 110-pixel cells:
	 * juiceFramesA takes cell 0, B cells 1 to 4 and C cells 5 and 6, and D starts at x 770, which
	 * is cell 7. Row y 160 uses 112-pixel cells and row y 320 uses 110-pixel cells.
	 */
	public static void loadAtlas2(){
		if(!atlas2Loaded){
			CachedTexture atlas2 = TextureCache2.loadTexture("data/atlas_2.texture");
			
			juiceFramesA = new TextureRegion[1];
			for(int i = 0; i < juiceFramesA.length; i++){
					juiceFramesA[i] = new TextureRegion(atlas2, i * 110, 0, 110, 160);
			}
			
			juiceFramesB = new TextureRegion[4];
			for(int i = 0; i < juiceFramesB.length; i++){
					juiceFramesB[i] = new TextureRegion(atlas2, (i+1) * 110, 0, 110, 160);
			}
			
			juiceFramesC = new TextureRegion[2];
			for(int i = 0; i < juiceFramesC.length; i++){
					juiceFramesC[i] = new TextureRegion(atlas2, (i+5) * 110, 0, 110, 160);
			}
			
			// Unequal widths, so each x is 770 plus the sum of earlier widths: 770, then 882, with
			// the second frame ending at 991.
			int[] widthD = { 112,  109};
			
			juiceFramesD = new TextureRegion[widthD.length];
			int acum = 0;
			for(int i = 0; i < juiceFramesD.length; i++){
					juiceFramesD[i] = new TextureRegion(atlas2, 770 + acum, 0, widthD[i], 160);
					acum += widthD[i];
			}
			
			juiceFramesE = new TextureRegion[4];
			for(int i = 0; i < juiceFramesE.length; i++){
					juiceFramesE[i] = new TextureRegion(atlas2, i * 112, 160, 112, 160);
			}
			
			fruitFramesA = new TextureRegion[4];
			for(int i = 0; i < fruitFramesA.length; i++){
				fruitFramesA[i] = new TextureRegion(atlas2, i * 112, 160, 112, 160);
			}
			
			// The loop variable is the cell number and the array index subtracts the start: B gets
			// cells 4 and 5 at x 448 and 560, C cells 6 and 7 at x 672 and 784.
			fruitFramesB = new TextureRegion[2];
			for(int i = 4; i < 6; i++){
				fruitFramesB[i - 4] = new TextureRegion(atlas2, i * 112, 160, 112, 160);
			}
			
			fruitFramesC = new TextureRegion[2];
			for(int i = 6; i < 8; i++){
				fruitFramesC[i - 6] = new TextureRegion(atlas2, i * 112, 160, 112, 160);
			}


			fruitFramesD = new TextureRegion[1];
			for(int i = 0; i < fruitFramesD.length; i++){
				fruitFramesD[i] = new TextureRegion(atlas2, i * 110, 320, 110, 160);
			}

			// Bottom row: D takes cell 0, E cells 1 to 3 at x 110 to 330, and F cells 4 to 6 at x
			// 440 to 660.
			fruitFramesE = new TextureRegion[3];
			for(int i = 1; i < 4; i++){
				fruitFramesE[i - 1] = new TextureRegion(atlas2, i * 110, 320, 110, 160);
			}
			
			fruitFramesF = new TextureRegion[3];
			for(int i = 0; i < 3; i++){
				fruitFramesF[i] = new TextureRegion(atlas2, (i+4) * 110, 320, 110, 160);
			}
			
			
			// Set only after every region of the atlas is assigned.
			atlas2Loaded = true;
		}
	}

	/**
	 * Cuts atlas 3. The top row has 80 x 128 cells: A takes cells 0 to 5, B cells 6 and 7, and C
	 * cells 8 and 9, ending at x 800. Row y 128 has 128-pixel cells: D takes cells 0 and 1 and E
	 * cells 2 and 3, and iconSingle also takes cell 0.
	 */
	protected static void loadAtlas3(){
		if(!atlas3Loaded){
			CachedTexture atlas3 = TextureCache2.loadTexture("data/atlas_3.texture");
			
			iconFramesA = new TextureRegion[6];
			for(int i = 0; i < iconFramesA.length; i++){
				iconFramesA[i] = new TextureRegion(atlas3, i * 80, 0, 80, 128);
			}
			
			iconFramesB = new TextureRegion[2];
			for(int i = 0; i < iconFramesB.length; i++){
				iconFramesB[i] = new TextureRegion(atlas3, (i + 6) * 80, 0, 80, 128);
			}
			
			iconFramesC = new TextureRegion[2];
			for(int i = 0; i < iconFramesC.length; i++){
				iconFramesC[i] = new TextureRegion(atlas3, (i + 8) * 80, 0, 80, 128);
			}
			
			iconSingle = new TextureRegion[1];
			iconSingle[0] = new TextureRegion(atlas3, 0, 128, 128, 128);

			iconFramesD = new TextureRegion[2];
			for(int i = 0; i < iconFramesD.length; i++){
				iconFramesD[i] = new TextureRegion(atlas3, i * 128, 128, 128, 128);
			}
			iconFramesE = new TextureRegion[2];
			for(int i = 0; i < iconFramesE.length; i++){
				iconFramesE[i] = new TextureRegion(atlas3, (i + 2) * 128, 128, 128, 128);
			}
			
			atlas3Loaded = true;
		}
	}

	/**
	 * Loads everything initialize needs besides fonts: buttons, particles, freeze and night
	 * effects, juice textures and single images, with atlases 0 and 1 last. The freeze and night
	 * loaders are null-guarded, so they load only if their fields are still empty.
	 */
	private static void loadTextures(){
		long start = System.currentTimeMillis();

		loadButtonTextures();
		loadParticleTextures();
		loadFreezeEffect();
		loadNightEffect();

		loadJuiceTextures();

		bloodDrop = new TextureRegion(TextureCache2.loadTexture("data/blood_drop.texture"));
		goLabel = new TextureRegion(TextureCache2.loadTexture("data/go.texture"), 185, 55);
		introLogo = new TextureRegion(TextureCache2.loadTexture(LOADING_SCREEN_512_PATH));

		diamondStatus =  new TextureRegion(TextureCache2.loadTexture("data/diamond_best_status_sword.texture"));
		
		loadAtlases();
	}
	
	public static CachedTexture[] juiceTextures;
	public static CachedTexture[] longJuiceTextures;
	
	static String[] juicePaths = { 
		"data/juice.texture"
	};
	
	public static CachedTexture juiceDropTexture;
	/**
	 * Always builds fresh arrays: two long juice textures at fixed indices, one juice texture per
	 * entry of juicePaths, plus the drop texture.
	 */
	public static void loadJuiceTextures(){
		longJuiceTextures = new CachedTexture[2];
		longJuiceTextures[0] = TextureCache2.loadTexture("data/long_juice_256_32.texture"); 
		longJuiceTextures[1] = TextureCache2.loadTexture("data/long_juice.texture"); 
		juiceTextures = new CachedTexture[juicePaths.length];
		for(int i = 0; i < juiceTextures.length; i++){
			juiceTextures[i] = TextureCache2.loadTexture(juicePaths[i]);
		}
		juiceDropTexture = TextureCache2.loadTexture("data/juice_drop.texture");
	}

	/**
	 * Returns null until loadJuiceTextures has run.
	 */
	public static CachedTexture getJuiceDrop(){
		return juiceDropTexture;
	}
	
	/**
	 * Uses the MathHelper result directly as an index into juiceTextures, passing length - 1,
	 * which is 0 with the single juice path; loadJuiceTextures must have run first or the array is
	 * null.
	 */
	public static CachedTexture randomJuice(){
		int random = MathHelper.randomInt(juiceTextures.length - 1);
		return juiceTextures[random];
	}
	
	/**
	 * Same selection over the two long juice textures, passing 1.
	 */
	public static CachedTexture randomLongJuice(){
		int random = MathHelper.randomInt(longJuiceTextures.length - 1);
		return longJuiceTextures[random];
	}
	
	/**
	 * The two digit fonts come from one file as separate objects, so each can be changed alone.
	 * Fixed-width glyphs give the digits and the colon the same advance, so a changing number
	 * keeps its width.
	 */
	private static void loadFonts(){
		long start = System.currentTimeMillis();
		digitFontA = new BitmapFont(Game.files.resolve("font/digits32_3d_thick.fnt"), false);
		digitFontA.setFixedWidthGlyphs("0123456789:");
		
		digitFontB = new BitmapFont(Game.files.resolve("font/digits32_3d_thick.fnt"), false);
		digitFontB.setFixedWidthGlyphs("0123456789:");
		
		defaultFont = new BitmapFont(Game.files.resolve("font/arial.fnt"), false);
	}

	/**
	 * Clears the three atlas flags on every call, so the next loadAllAtlases reloads atlases 2 and
	 * 3, while fonts and base textures load only on the first call, gated by assetsReady. Fonts
	 * load before textures.
	 */
	public static void initialize(){
		atlas2Loaded = false;
		atlas3Loaded = false;
		atlasLoaded = false;

		if(assetsReady == false){
			loadFonts();
			loadTextures();
			
			assetsReady = true;
		}
	}

	/**
	 * musicReady stays false while loading and becomes true afterwards; each track is created only
	 * if its field is null, so repeated calls keep existing tracks.
	 */
	public static void loadMusic(){
		musicReady = false;
		long start = System.currentTimeMillis();
		if(backgroundMusic == null){
			backgroundMusic = loadMusicTrack("background_music.ogg");
		}
		if(nightMusic == null){
			nightMusic = loadMusicTrack("night_effect.ogg");
		}
		if(fuseMusic == null){
			fuseMusic = loadMusicTrack("fuse_effect.ogg");
		}
		musicReady = true;
	}
	
	/**
	 * Starts a MusicLoader on a new thread and returns at once, without waiting for it to finish.
	 */
	public static void startLoadingThread(){
		MusicLoader loader = new MusicLoader();
		new Thread(loader).start();
	}

	/**
	 * loadMusic and loadSounds each clear their flag at the start and set it at the end.
	 */
	public static boolean musicReady = false;
	public static boolean soundReady = false;
	
	/**
	 * Loads every sound effect. Each cutSounds entry first gets splatSound, then entries 3, 5 and
	 * 18 get their own sounds, so any fruit without an override shares the splat sound.
	 */
	static void loadSounds(){

		long start = System.currentTimeMillis();
		soundReady = false;
		continuousSound = loadSound("continuous.ogg");
		
		swipeSoundA = loadSound("sword_swipe_x0.ogg");
		swipeSoundB = loadSound("sword_swipe_x1.ogg");
		
		swipeSounds[0] = swipeSoundA;
		swipeSounds[1] = swipeSoundB;
		
		splatSound = loadSound("splat_effect_x0.ogg");
		characterAttackSound = loadSound("character_attack.ogg");
		missSound = loadSound("miss_fruit.ogg");
		
		gameOverSound = loadSound("game_over.ogg");
		newRecordSound = loadSound("new_record_2.ogg");
		iceUpSound = loadSound("ice_up.ogg");
		
		for(int i = 0; i < cutSounds.length; i++){
			cutSounds[i] = splatSound;
		}
		
		cutSounds[5] = loadSound("coconut_cut.ogg");
		cutSounds[3] = loadSound("kiwi_cut.ogg");
		cutSounds[18] = loadSound("ka_ca.ogg");

		essentialCutSound = loadSound("essential_cut.ogg");
		clapSound = loadSound("clap.ogg");
		clapLongSound = loadSound("clap_long.ogg");
		
		explodeSound = loadSound("explode.ogg");
		soundReady = true;
	}
	
	/**
	 * Resolves names under sound/, so "clap.ogg" becomes sound/clap.ogg.
	 */
	private static Sound loadSound(String fileName){
		return Game.audio.newSound(Game.files.resolve("sound/" + fileName));
	}
	
	/**
	 * Resolves names under music/, so "fuse_effect.ogg" becomes music/fuse_effect.ogg.
	 */
	private static AudioTrack loadMusicTrack(String trackName){
		return Game.audio.newMusic(Game.files.resolve("music/" + trackName));
	}
}
