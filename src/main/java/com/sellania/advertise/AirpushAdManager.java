/*
 * Drives the imported AdView, AdListener and MA classes. It keeps a banner pinned top-centre in
 * the shared RelativeLayout and, optionally, an MA object for wall, overlay, landing-page,
 * rich-media and video ads. AdCenter rotates the banner through the IAdManager methods and calls
 * showSmartWallAds on a back press. Every wall call is guarded by mWallAd, so without showWallAd
 * those calls do nothing.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.vpdplhlkz.kelyqzdzt149094.AdListener;
import com.vpdplhlkz.kelyqzdzt149094.AdView;
import com.vpdplhlkz.kelyqzdzt149094.MA;

/**
 * Owns one banner view added to mParent and, optionally, mWallAd. mBannerView is null after
 * onAdClosed until onAdLoaded recreates it.
 */
public class AirpushAdManager implements IAdManager {
	
	Activity mContext;
	RelativeLayout mParent;
	AdView mBannerView;
	MA mWallAd = null;
	boolean mBannerAdLoaded = false;

	public AirpushAdManager (Activity context, RelativeLayout parent, boolean showWallAd) {
		mContext = context;
		mParent = parent;
		mBannerAdLoaded = false;
		
		// The view must exist before showBannerAd, which acts only on a non-null view;
		// AdCenter.setupAdManager hides it again right after construction.
		createBannerView ();
		showBannerAd();
		
		if (showWallAd) {
			createWallAd ();
		}
	}
	
	// banner 
	void createBannerView () {
		mBannerView = new AdView(mContext, "inappad", "interstitial", false, false, "left_to_right");
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // Pinned to the top centre of mParent; because it is added after the app view, it draws
	    // over it.
	    layoutParams.addRule (RelativeLayout.ALIGN_PARENT_TOP);
	    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mBannerView.setLayoutParams(layoutParams);
		mParent.addView(mBannerView);
		
		// Listener for the Airpush MRAID ad
		mBannerView.setAdListener(bannerAdListener);
	}
	
	/**
	 * The view is recreated if onAdClosed removed it, so a load after a close still has a view to
	 * show.
	 */
	void onAdLoaded () {
		if (mBannerView == null) {
			createBannerView ();
		}
		
		mBannerView.setVisibility(View.VISIBLE);
		mBannerAdLoaded = true;
	}
	
	/**
	 * Removes the view from mParent and drops the reference, so show, hide, getAdHeight and
	 * isBannerAdShown treat the banner as absent until onAdLoaded creates a new one.
	 */
	void onAdClosed () {
		mBannerAdLoaded = false;
		if (mBannerView != null) {
			mParent.removeView(mBannerView);
			mBannerView = null;
		}
	}
	
	// Listener for the Mraid Airpush banner
	AdListener.MraidAdListener bannerAdListener = new AdListener.MraidAdListener() {
		
		// The banner callbacks only write to standard output and change no state.
		@Override
		public void onAdClickListener() { }
		
		@Override
		public void onAdLoadedListener() { 
			System.out.println ("Airpush Banner Ad loaded");
		}
		
		@Override
		public void onAdLoadingListener() { System.out.println ("Airpush Banner Ad loading"); }
		
		@Override
		public void onAdExpandedListner() { System.out.println ("Airpush Banner Ad expanded"); }
		
		@Override
		public void onCloseListener() { System.out.println ("Airpush Banner Ad closed"); }

		@Override
		public void onErrorListener(String error) { System.out.println ("Airpush Banner Ad error"); }

		@Override
		public void noAdAvailableListener() { System.out.println ("Airpush Banner Ad unavailable"); }
	};
	
	/////////////////////////////////////////////////////////////////
	// Wall ads
	AdListener adCallbackListener = new AdListener() {
		// The wall-ad callbacks also only log.
		@Override
		public void onSDKIntegrationError(String message) {
			System.out.println ("Airpush Wall sdk error");
		}

		@Override
		public void onSmartWallAdShowing() {
			System.out.println ("Airpush Wall Ad showing");
		}

		@Override
		public void onSmartWallAdClosed() {
			System.out.println ("Airpush Wall Ad closed");
		}

		@Override
		public void onAdError(String message) {
			System.out.println ("Airpush Wall Ad error");
		}

		@Override
		public void onAdCached(AdListener.AdType adType) {
			System.out.println ("Airpush Wall Ad cached");
		}

		@Override
		public void noAdAvailableListener() {
			System.out.println ("Airpush Wall Ad unavailable");
		}
	};

	AdListener.OptinListener optinListener = new AdListener.OptinListener() {
		@Override
		public void showingDialog() {
		}
		
		@Override
		public void optinResult(boolean result) {
		}
	};
	
	/**
	 * The opt-in listener is set statically on MA before the instance exists, and a smart wall is
	 * requested at once so one can be cached before the first back press.
	 */
	void createWallAd () {
		MA.setOptinListener(optinListener);
		
	    mWallAd = new MA(mContext, adCallbackListener, false);
	    
	    // Call smart wall ad
	    callSmartWallAd ();
	}
	
	////////////////////////////////////////////////////////////////////
	@Override
	public void showBannerAd() { 
		if (mBannerView != null) {
			mBannerView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void hideBannerAd() { 
		// INVISIBLE, unlike GONE, keeps the banner's layout space, so getAdHeight still reports
		// its height while it is hidden.
		if (mBannerView != null) {
			mBannerView.setVisibility(View.INVISIBLE);
		}
	}

	 public void startAppWallAd () {
		 if (mWallAd != null) {
			 mWallAd.callAppWall (); 
		 }
	 }

	 // Start SmartWall ad
	 public void showSmartWallAds () {
		 	// Requests a new smart wall, then shows whatever is already cached. Any exception from
		 	// either step is caught and dropped, so the back press continues.
		 	try {
		 		callSmartWallAd (); // Call the smartwall ad
				if (mWallAd != null) {
			 		// Show the cached smartwall ad
					mWallAd.showCachedAd(mContext, AdListener.AdType.smartwall);
			    }
			} catch (Exception e) { }
	 }
	 
	 // To cache smartwall ad
	 public void callSmartWallAd() {
		 if (mWallAd != null) {
			 mWallAd.callSmartWallAd();
		}
	}
	 
	 public void startOverlayDialogAd () {
		 if (mWallAd != null) {
			 mWallAd.callOverlayAd (); 
		 }
	 }
	 
	 public void callLandingPageAd () {
		 if (mWallAd != null) {
			 mWallAd.callLandingPageAd();
		 }
	 }
	 
	 public void displayRichMediaInterstitialAd () {
		 if (mWallAd != null) {
			 mWallAd.displayRichMediaInterstitialAd (); 
		 }
	 }
	 
	 public void callVideoAd () {
		 if (mWallAd != null) {
			 mWallAd.callVideoAd ();
		 }
	}

	@Override
	public boolean isBannerAdReady() {
		return true;
	}
	
	int getAdHeight () {
		// Returns 0 when the view has been removed, and also before the first layout pass, since
		// View.getHeight is 0 until then.
		return mBannerView != null ? mBannerView.getHeight () : 0;
	}

	@Override
	public boolean isBannerAdShown() {
		// isShown is true only when this view and every ancestor are VISIBLE and the view is
		// attached to a window.
		return mBannerView != null && mBannerView.isShown();
	}
}
