/*
 * Manages Flurry ads for the current game. The constructor adds empty FrameLayout containers to
 * the shared RelativeLayout. onStart opens a Flurry session, registers this object as listener,
 * and fetches and displays ads into the containers; onStop removes them before ending the session.
 * The bottom ad-space name comes from AdNetworkKeys for AdCenter.smGameID, so AdNetworkKeys.init
 * must run first. showAllAds displays each space that is ready and fetches the others.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

public class FlurryAdManager implements FlurryAdListener, IAdManager {
	
	FrameLayout mTopBannerAdView = null;
	FrameLayout mBottomBannerView = null;
	FrameLayout mInterstitialView = null;
	Activity mContext;
	
	String mTopBannerAdSpace = "top banner";
	String mBottomBannerAdSpace = null;
	String mInterstitialAdSpace = "Interstitial";
	
	/**
	 * Set to false in the constructor before createBannerAdView, so the top container is not
	 * created and each top-banner branch below is skipped.
	 */
	boolean mShowTopBannerAd = false;
		
	public FlurryAdManager (Activity context, RelativeLayout parent, boolean showWallAd) {
		mContext = context;

		// Top banner ad is disabled
		mShowTopBannerAd = false; 
		// Throws ArrayIndexOutOfBoundsException if smGameID is outside 0..NUM_GAMES-1, and
		// NullPointerException if AdNetworkKeys.init has not run.
		mBottomBannerAdSpace = AdNetworkKeys.mADConfigs [AdCenter.smGameID].mFlurryBottomBannerAdSpace;
		createBannerAdView (parent);
		
		if (showWallAd) {
			// This container is not added to parent; it only gives the fullscreen fetch and
			// display a target.
			mInterstitialView = new FrameLayout (mContext);
		}
	}
	
	void createBannerAdView (RelativeLayout parent) {

		// Create top banner view
		if (mShowTopBannerAd) {
			mTopBannerAdView = new FrameLayout (mContext);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    layoutParams.addRule (RelativeLayout.ALIGN_PARENT_TOP);
		    layoutParams.addRule (RelativeLayout.CENTER_HORIZONTAL);
			
			mTopBannerAdView.setLayoutParams(layoutParams);
			
			parent.addView(mTopBannerAdView);
		}	    

	  	// Bottom banner view
	    RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // The bottom container is pinned bottom-centre and draws over views added to parent
	    // earlier.
	    bottomLayoutParams.addRule (RelativeLayout.ALIGN_PARENT_BOTTOM);
	    bottomLayoutParams.addRule (RelativeLayout.CENTER_HORIZONTAL);
		mBottomBannerView = new FrameLayout (mContext);
		mBottomBannerView.setLayoutParams(bottomLayoutParams);
		
		parent.addView(mBottomBannerView);
		
	}
	
	public void onStart () {	
		// The session uses the game's Flurry API key, and the listener is registered before any
		// fetch so that spaceDidReceiveAd can be called for ads fetched here.
		FlurryAgent.onStartSession(mContext, AdNetworkKeys.mADConfigs [AdCenter.smGameID].mFlurryApiKey);
		FlurryAds.initializeAds (mContext);
		FlurryAds.setAdListener (this);
		
		// Top Banner
		if (mTopBannerAdView != null) {
			FlurryAds.fetchAd(mContext, mTopBannerAdSpace, mTopBannerAdView, FlurryAdSize.BANNER_TOP);
			FlurryAds.displayAd(mContext, mTopBannerAdSpace, mTopBannerAdView);
		}
		
		// Bottom Banner
		FlurryAds.fetchAd(mContext, mBottomBannerAdSpace, mBottomBannerView, FlurryAdSize.BANNER_BOTTOM);
		FlurryAds.displayAd(mContext, mBottomBannerAdSpace, mBottomBannerView);
		
		// Interstitial Ad
		if (mInterstitialView != null) {
			// The interstitial is only fetched here; showAllAds displays it on a back press.
			FlurryAds.fetchAd(mContext, mInterstitialAdSpace, mInterstitialView, FlurryAdSize.FULLSCREEN);
		}
	}
	
	public void onStop () {
		if (mTopBannerAdView != null) {
			FlurryAds.removeAd(mContext, mTopBannerAdSpace, mTopBannerAdView);
		}
		FlurryAds.removeAd(mContext, mBottomBannerAdSpace, mBottomBannerView);
		if (mInterstitialView != null) {
			FlurryAds.removeAd(mContext, mInterstitialAdSpace, mInterstitialView);
		}
		// The session ends only after every container's ad has been removed, mirroring onStart.
		FlurryAgent.onEndSession(mContext);
	}
	
	public void showAllAds () {
		if (mInterstitialView != null) {
			// A ready ad is displayed at once; otherwise a fetch starts. A fetched banner is
			// displayed by spaceDidReceiveAd when it arrives, while the interstitial is checked
			// again only on the next call.
			if (FlurryAds.isAdReady(mInterstitialAdSpace)) {
				FlurryAds.displayAd(mContext, mInterstitialAdSpace, mInterstitialView);
			} else {
				FlurryAds.fetchAd(mContext, mInterstitialAdSpace, mInterstitialView, FlurryAdSize.FULLSCREEN);
			}
		}
		
		loadTopBannerAd ();
		loadBottomBannerAd ();
	}
	
	void loadTopBannerAd () {
		if (mTopBannerAdView != null) {
			if (FlurryAds.isAdReady(mTopBannerAdSpace)) {
				FlurryAds.displayAd(mContext, mTopBannerAdSpace, mTopBannerAdView);
			} else {
				FlurryAds.fetchAd(mContext, mTopBannerAdSpace, mTopBannerAdView, FlurryAdSize.BANNER_TOP);
			}
		}
	}
	
	void loadBottomBannerAd () {
		if (FlurryAds.isAdReady(mBottomBannerAdSpace)) {
			FlurryAds.displayAd(mContext, mBottomBannerAdSpace, mBottomBannerView);
		} else {
			FlurryAds.fetchAd(mContext, mBottomBannerAdSpace, mBottomBannerView, FlurryAdSize.BANNER_BOTTOM);
		}
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
		// Allows every ad space and type.
		return true;
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		System.out.println ("FlurryAds received:" + adSpace); 
		// Routes by name: for GAME_FAT_BIRD the bottom space is "bottom_banner", so an ad received
		// for it is displayed in mBottomBannerView. A name matching neither space is only logged.
		if (adSpace.equals (mTopBannerAdSpace)) {
			System.out.println ("Show banner ad received");
	 		if (mTopBannerAdView != null) {
	 			FlurryAds.displayAd(mContext, mTopBannerAdSpace, mTopBannerAdView);
	 		}
		} else if (adSpace.equals (mBottomBannerAdSpace)) {
			System.out.println ("Show banner ad received");
	 		FlurryAds.displayAd(mContext, mBottomBannerAdSpace, mBottomBannerView);
		}
	}
	
	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
	}
	
	@Override
	public void onAdClicked(String adSpace) {
	}

	@Override
	public void onAdClosed(String adSpace) {
	}

	@Override
	public void onAdOpened(String adSpace) {
	}

	@Override
	public void onApplicationExit(String adSpace) {
	}

	@Override
	public void onRenderFailed(String adSpace) {
	}

	@Override
	public void onRendered(String adSpace) {
	}

	@Override
	public void onVideoCompleted(String adSpace) {
	}

	@Override
	public boolean isBannerAdReady() {
		return false;
	}

	@Override
	public void hideBannerAd() {
		if (mTopBannerAdView != null) {
			mTopBannerAdView.setVisibility(View.INVISIBLE);
		}
		// mBottomBannerView is always created in the constructor, so it needs no null check.
		mBottomBannerView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showBannerAd() {
		if (mTopBannerAdView != null) {
			mTopBannerAdView.setVisibility(View.VISIBLE);
		}
		
		mBottomBannerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the bottom container; with no top container, this leaves no Flurry banner visible.
	 */
	public void showTopBannerAd () {
		if (mTopBannerAdView != null) {
			mTopBannerAdView.setVisibility(View.VISIBLE);
		}
		
		mBottomBannerView.setVisibility(View.INVISIBLE);
	}
	
	public void showBottomBannerAd () {
		if (mTopBannerAdView != null) {
			mTopBannerAdView.setVisibility(View.INVISIBLE);
		}
		
		mBottomBannerView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean isBannerAdShown() {
		// Only the top container is consulted, so the result is false whenever that container does
		// not exist.
		return mTopBannerAdView != null && mTopBannerAdView.isShown();
	}
}
