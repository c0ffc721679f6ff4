/*
 * A static entry point that puts ad banners over an app's view and forwards lifecycle and
 * back-press events to the ad managers. init wraps the app view in a RelativeLayout, loads the ad
 * keys, builds the Airpush and AdMob managers into a two-slot rotation list, and then makes the
 * wrapper the content view. Each forwarding method skips managers that are null. Only the Airpush
 * and AdMob managers are assigned in this class, so the other manager fields stay null here and
 * their branches do nothing.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

public class AdCenter {
	private static final int SHOW_ADS = 0;
	private static final int HIDE_ADS = 1;
	private static final int ALIGN_AD_PARENT_RIGHT = 2;
	private static final int ALIGN_AD_PARENT_CENTER = 3;
	private static final int SHOW_FULL_ADS = 4;
	private static final int HIDE_FULL_ADS = 5;
	private static final int REFRESH_ADS = 6;
	
	/**
	 * Shared by every manager built in setupAdManager, so it must be assigned before that call.
	 */
	static Activity mContext = null;
	static FlurryAdManager mFlurryMgr = null;
	static AirpushAdManager mAirpushMgr = null;
	static GooglePlayAdmobManager mAdmobGooglePlayAdMgr = null;
	static InmobiAdManager mInmobiManager = null;
	static MobclixAdManager mMobclixManager = null;	
	static AppnextAdManager mAppnextMgr = null;
	static MillennialmediaAdManager millennialmediaAdManager = null;
	/**
	 * Indexes AdNetworkKeys.mADConfigs, so it must lie in 0..NUM_GAMES-1 and be set before any
	 * manager reads its keys; the gameID overloads of init assign it before setupAdManager.
	 */
	public static int smGameID = AdNetworkKeys.GAME_FANCY_BIRD;

	/**
	 * A fixed two-slot rotation of top banners, filled by setupAdManager; mCurrentTopBarAd holds
	 * the index of the current slot.
	 */
	static IAdManager [] mAdMgrList = new IAdManager [2];
	static int mCurrentTopBarAd = 0;
	
	/**
	 * These flags are false and are not changed in this class, so AirpushAdManager is built
	 * without a wall ad and the interstitial branches of onBackPressed do nothing unless a flag is
	 * set.
	 */
	static boolean mshowInmobiWallAd = false;
	static boolean mShowMillennialmediaWallAd = false;
	static boolean mShowAirpushWallAd = false;
	
	public static void init (Activity context, View appView) {
		// Keys are loaded first because the managers built below read them from
		// AdNetworkKeys.mADConfigs.
		AdNetworkKeys.init ();
		mContext = context;
		// The app view is wrapped so banners can be laid over it with RelativeLayout rules; the
		// wrapper becomes the content view only after the ads are attached.
		RelativeLayout wrapperView = new RelativeLayout(mContext);
		wrapperView.addView(appView);
		setupAdManager (wrapperView);
		mContext.setContentView (wrapperView);
	}
	
	public static void init (Activity context, View appView, int gameID) {
		AdNetworkKeys.init ();
		smGameID = gameID;
		mContext = context;
		RelativeLayout wrapperView = new RelativeLayout(mContext);
		wrapperView.addView(appView);
		setupAdManager (wrapperView);
		mContext.setContentView (wrapperView);
	}
	
	public static void init (Activity context, RelativeLayout appView) {
		AdNetworkKeys.init ();
		mContext = context;
		RelativeLayout wrapperView = new RelativeLayout(mContext);
		wrapperView.addView(appView);
		setupAdManager (wrapperView);
		mContext.setContentView (wrapperView);
	}
	
	public static void init (Activity context, RelativeLayout appView, int gameID) {
		AdNetworkKeys.init ();
		smGameID = gameID;
		mContext = context;
		RelativeLayout wrapperView = new RelativeLayout(mContext);
		wrapperView.addView(appView);
		setupAdManager (wrapperView);
		mContext.setContentView (wrapperView);
	}
	
	// For App with RelativeLayout as the container
	public static void initAndSetupAdManager (Activity context, RelativeLayout appView) {
		// Unlike init, this creates no wrapper and does not call setContentView, so appView must
		// itself be the activity's visible content.
		AdNetworkKeys.init ();
		mContext = context;
		setupAdManager (appView);
	}
	
	/**
	 * Fills mAdMgrList in the order Airpush then AdMob and hides every entry, so no top banner
	 * shows until showNextTopBannerAd or showAds(true) runs.
	 */
	protected static void setupAdManager (RelativeLayout wrapperView) {
		mAirpushMgr = new AirpushAdManager (mContext, wrapperView, mShowAirpushWallAd);
		mAdmobGooglePlayAdMgr = new GooglePlayAdmobManager (mContext, wrapperView);
		
		mAdMgrList[0] = mAirpushMgr;
		mAdMgrList[1] = mAdmobGooglePlayAdMgr;
		
		// Hide all the top banners when starting
		for (int i = 0; i < mAdMgrList.length; i++) {
			mAdMgrList[i].hideBannerAd ();
		}
	}
	
	public static void showNextTopBannerAd () {
		hideAllTopBannerAd ();
		// Advances cyclically: starting from 0, the first call shows slot 1 (AdMob), the next
		// shows slot 0 (Airpush), and the one after shows slot 1 again. Everything was hidden just
		// before, so only one top banner is visible.
		mCurrentTopBarAd = (mCurrentTopBarAd + 1) % mAdMgrList.length;
		mAdMgrList[mCurrentTopBarAd].showBannerAd();
	}
	
	public static void hideAllTopBannerAd () {
		if (mAirpushMgr != null) {
			mAirpushMgr.hideBannerAd ();
		}
		if (mAdmobGooglePlayAdMgr != null) {
			mAdmobGooglePlayAdMgr.hideBannerAd ();
		}
		if (mAppnextMgr != null) {
			mAppnextMgr.hideBannerAd ();
		}
		if (mMobclixManager != null) {
			mMobclixManager.hideBannerAd ();
		}
		if (millennialmediaAdManager != null) {
			millennialmediaAdManager.hideBannerAd ();
		}
	}
	
	/**
	 * Does the same as hideAllTopBannerAd, and also hides the Flurry manager, which owns a bottom
	 * banner.
	 */
	public static void hideAllBannerAd () {
		if (mAirpushMgr != null) {
			mAirpushMgr.hideBannerAd ();
		}
		if (mFlurryMgr != null) {
			mFlurryMgr.hideBannerAd ();
		}
		if (mAdmobGooglePlayAdMgr != null) {
			mAdmobGooglePlayAdMgr.hideBannerAd ();
		}
		if (mAppnextMgr != null) {
			mAppnextMgr.hideBannerAd ();
		}
		if (mMobclixManager != null) {
			mMobclixManager.hideBannerAd ();
		}
		if (millennialmediaAdManager != null) {
			millennialmediaAdManager.hideBannerAd ();
		}
	}
	
	public static void showAllBannerAd () {
		if (mAirpushMgr != null) {
			mAirpushMgr.showBannerAd ();
		}
		if (mFlurryMgr != null) {
			mFlurryMgr.showBannerAd ();
		}
		if (mAdmobGooglePlayAdMgr != null) {
			mAdmobGooglePlayAdMgr.showBannerAd ();
		}
		if (mAppnextMgr != null) {
			mAppnextMgr.showBannerAd ();
		}
		if (mMobclixManager != null) {
			mMobclixManager.showBannerAd ();
		}
		if (millennialmediaAdManager != null) {
			millennialmediaAdManager.showBannerAd ();
		}
	}
	
	public static void onStart () {
		if (mFlurryMgr != null) {
			mFlurryMgr.onStart ();
		}
	}
	
	public static void onStop () {
		if (mFlurryMgr != null) {
			mFlurryMgr.onStop ();
		}
	}
	
	public static void onDestroy () {
	}
	
	public static void onPause () {
	}

	public static void onResume () {
		if (mAdmobGooglePlayAdMgr != null) {
			// Resume any paused ad
			mAdmobGooglePlayAdMgr.onResume ();
		}
	}
	
	/**
	 * A back press refreshes the Flurry ads and shows each wall ad whose flag is set; any manager
	 * that is still null is skipped.
	 */
	public static void onBackPressed () {
		if (mFlurryMgr != null) {
			mFlurryMgr.showAllAds ();
		}
		if (mInmobiManager != null) {
			if (mshowInmobiWallAd) {
				mInmobiManager.showInterstitial ();
			}
		}
		if (millennialmediaAdManager != null) {
			if (mShowMillennialmediaWallAd) {
				millennialmediaAdManager.showInterstitial ();
			}
		}
		if (mAirpushMgr != null) {
			if (mShowAirpushWallAd) {
				mAirpushMgr.showSmartWallAds ();
			}
		}
	}
	
	/**
	 * Returns the taller of the AdMob and Airpush banners, or 0 if neither exists. For example,
	 * heights of 50 and 0 (the second not yet laid out) give 50.
	 */
	public static int getMaxAdHeight () {
		int maxHeight = 0;
		int height = 0;
		
		if (mAdmobGooglePlayAdMgr != null) {
			height = mAdmobGooglePlayAdMgr.getAdHeight ();
			if (height > maxHeight) {
				maxHeight = height;
			}
		}
		
		if (mAirpushMgr != null) {
			height = mAirpushMgr.getAdHeight ();
			if (height > maxHeight) {
				maxHeight = height;
			}
		}
		
		return maxHeight;
	}
	
	public static void showAds (boolean isShow) {
		// Sent through the handler rather than called directly, so the visibility changes run on
		// the looper of the thread that first initialised AdCenter.
		handler.sendEmptyMessage(isShow ? SHOW_ADS : HIDE_ADS);
	}
	
	public static boolean isAdShown () {
		// Reports only the banner in the current rotation slot; setupAdManager must have filled
		// mAdMgrList first, or the slot is null.
		return mAdMgrList [mCurrentTopBarAd].isBannerAdShown();
	}
	
	public static void alignParentRight () {
		handler.sendEmptyMessage (ALIGN_AD_PARENT_RIGHT);
	}
	
	public static void alignParentCenter () {
		handler.sendEmptyMessage (ALIGN_AD_PARENT_CENTER);
	}
	
	protected static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case SHOW_ADS: {
				// SHOW_ADS rotates to the next banner instead of re-showing the current one.
				showNextTopBannerAd ();
			}
				break;
			case HIDE_ADS: {
				hideAllTopBannerAd ();
			}
				break;
			}
		}
	};
}
