/*
 * Holds ad network keys for each game. init builds one ADConfiguration per game constant and
 * stores it in mADConfigs at that constant's index, where managers look it up with
 * AdCenter.smGameID. Every call to init replaces all configurations with new objects.
 */
package com.sellania.advertise;

public class AdNetworkKeys {
	public static final int GAME_FANCY_BIRD = 0;
	public static final int GAME_FAT_BIRD = 1;
	public static final int GAME_FRUIT_NINJA_SPS = 2;
	/**
	 * Sets the size of mADConfigs, so it must stay one more than the highest game constant
	 * whenever a game is added.
	 */
	public static final int NUM_GAMES = 3;
	
	public static ADConfiguration [] mADConfigs = null;
	public static ADConfiguration mFancyBirdConfig = null;
	public static ADConfiguration mFatBirdConfig = null;
	public static ADConfiguration mFruitNinjaSPSConfig = null;
	
	public static void init () {
		initFancyBird ();
		initFatBird ();
		initFruitNinja ();
		
		// The three configurations are built before the array is filled; otherwise the slots would
		// receive null on the first call.
		mADConfigs = new ADConfiguration [NUM_GAMES];
		mADConfigs [GAME_FANCY_BIRD] = mFancyBirdConfig;
		mADConfigs [GAME_FAT_BIRD] = mFatBirdConfig;
		mADConfigs [GAME_FRUIT_NINJA_SPS] = mFruitNinjaSPSConfig;
	}
	
	static void initFancyBird () {
		mFancyBirdConfig = new ADConfiguration ();
		mFancyBirdConfig.mAirpushAppID = "YOUR_AIRPUSH_APP_ID";
		mFancyBirdConfig.mAirpushApiKey = "YOUR_AIRPUSH_API_KEY";
		mFancyBirdConfig.mFlurryApiKey = "YOUR_FLURRY_API_KEY";
		// The Flurry ad-space name differs for each game. FlurryAdManager.spaceDidReceiveAd
		// compares received space names against it to route an ad to the bottom view.
		mFancyBirdConfig.mFlurryBottomBannerAdSpace = "fancyBottomBar";
		mFancyBirdConfig.mGooglePlayAdUnit = "YOUR_ADMOB_AD_UNIT_ID";
		mFancyBirdConfig.mMillennialmediaTopBannerAPID = "YOUR_MILLENNIAL_MEDIA_APID";
		mFancyBirdConfig.mMobclixAppID = "YOUR_MOBCLIX_APP_ID";
		mFancyBirdConfig.mStartAppDevID = "YOUR_STARTAPP_DEV_ID";
		mFancyBirdConfig.mStartAppAppID = "YOUR_STARTAPP_APP_ID";
	}
	
	static void initFatBird () {
		mFatBirdConfig = new ADConfiguration ();
		mFatBirdConfig.mAirpushAppID = "YOUR_AIRPUSH_APP_ID";
		mFatBirdConfig.mAirpushApiKey = "YOUR_AIRPUSH_API_KEY";
		mFatBirdConfig.mFlurryApiKey = "YOUR_FLURRY_API_KEY";
		mFatBirdConfig.mFlurryBottomBannerAdSpace = "bottom_banner";
		mFatBirdConfig.mGooglePlayAdUnit = "YOUR_ADMOB_AD_UNIT_ID";
		mFatBirdConfig.mMillennialmediaTopBannerAPID = "YOUR_MILLENNIAL_MEDIA_APID";
		mFatBirdConfig.mMobclixAppID = "YOUR_MOBCLIX_APP_ID";
		mFatBirdConfig.mStartAppDevID = "YOUR_STARTAPP_DEV_ID";
		mFatBirdConfig.mStartAppAppID = "YOUR_STARTAPP_APP_ID";
	}
	
	static void initFruitNinja () {
		mFruitNinjaSPSConfig = new ADConfiguration ();
		mFruitNinjaSPSConfig.mAirpushAppID = "YOUR_AIRPUSH_APP_ID";
		mFruitNinjaSPSConfig.mAirpushApiKey = "YOUR_AIRPUSH_API_KEY";
		mFruitNinjaSPSConfig.mFlurryApiKey = "YOUR_FLURRY_API_KEY";
		mFruitNinjaSPSConfig.mFlurryBottomBannerAdSpace = "FN_TopBanner";
		mFruitNinjaSPSConfig.mGooglePlayAdUnit = "YOUR_ADMOB_AD_UNIT_ID";
		mFruitNinjaSPSConfig.mMillennialmediaTopBannerAPID = "YOUR_MILLENNIAL_MEDIA_APID";
		mFruitNinjaSPSConfig.mMobclixAppID = "YOUR_MOBCLIX_APP_ID";
		mFruitNinjaSPSConfig.mStartAppDevID = "YOUR_STARTAPP_DEV_ID";
		mFruitNinjaSPSConfig.mStartAppAppID = "YOUR_STARTAPP_APP_ID";
	}
	
	/**
	 * A plain holder with no defaults; any field left unassigned is null.
	 */
	public static class ADConfiguration {
		public String mFlurryApiKey;
		public String mFlurryBottomBannerAdSpace;
		public String mAirpushAppID;
		public String mAirpushApiKey;
		public String mGooglePlayAdUnit;
		public String mMobclixAppID;	
		public String mStartAppDevID;
		public String mStartAppAppID;
		public String mMillennialmediaTopBannerAPID;
	}
}
