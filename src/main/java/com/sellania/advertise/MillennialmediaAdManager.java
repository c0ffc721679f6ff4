package com.sellania.advertise;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

/**
 * Picks the largest banner that fits the screen width. Once the banner overlay closes or a request
 * fails, the view is dropped for good.
 */
public class MillennialmediaAdManager implements IAdManager {
	MMAdView mBannerAdView;
	MMInterstitial mInterstitial=null;
	/**
	 * The interstitial ID is a fixed field here, while the banner ID comes from the per-game
	 * config.
	 */
	String mInterstitialAPID="YOUR_MM_INTERSTITIAL_APID";

	Activity mContext;
	RelativeLayout mParent;
	boolean mBannerAdViewLoaded=false;
	
    /** Desired width of banner, in terms of device-independent pixels. */
    private static final int IAB_LEADERBOARD_WIDTH = 728;
    /** Desired height of banner, in terms of device-independent pixels. */
    private static final int IAB_LEADERBOARD_HEIGHT = 90;
    
    private static final int BANNER_AD_WIDTH = 320;
    /** Desired height of banner, in terms of device-independent pixels. */
    private static final int BANNER_AD_HEIGHT = 50;
    
    /** Desired width of a medium rectangular banner, in terms of device-independent pixels. */
    private static final int MED_BANNER_WIDTH = 480;
    /** Desired height of a medium rectangular banner, in terms of device-independent pixels. */
    private static final int MED_BANNER_HEIGHT = 60;

	public MillennialmediaAdManager(Activity activity, RelativeLayout parent, boolean showWallAd){
		mContext=activity;
		mParent= parent;
		mBannerAdViewLoaded=false;
		
        // The SDK is initialised before any interstitial or banner object is created.
        MMSDK.initialize(mContext);
        
        // With showWallAd false, mInterstitial stays null and showInterstitial does nothing.
        if(showWallAd){
        	createInterstitial();
        }
        
        createBannerAd();
	}
	
	void createInterstitial(){
		mInterstitial = new MMInterstitial(mContext);

        mInterstitial.setMMRequest(new MMRequest());

        mInterstitial.setApid(mInterstitialAPID);
        mInterstitial.fetch();
        // Each completed request displays the interstitial immediately, with no separate show
        // call.
        mInterstitial.setListener(new RequestListener.RequestListenerImpl() {
            @Override
            public void requestCompleted(MMAd mmAd) {
                mInterstitial.display();
            }
        });
	}
	
	/**
	 * If no ad is available, this only starts a fetch; the listener then displays it once the
	 * request completes.
	 */
	public void showInterstitial(){
    	if(mInterstitial!=null){
    		if (mInterstitial.isAdAvailable()) {
    			mInterstitial.display();
    	    } else {
    	        mInterstitial.fetch(); 
    	    }
    	}
	}
	
	void createBannerAd(){
        mBannerAdView = new MMAdView(mContext); 
        // AdCenter.smGameID must be a valid index into AdNetworkKeys.mADConfigs.
        mBannerAdView.setApid(AdNetworkKeys.mADConfigs[AdCenter.smGameID].mMillennialmediaTopBannerAPID);
        
        mBannerAdView.setMMRequest(new MMRequest());
        mBannerAdView.setId(MMSDK.getDefaultAdId());
		
       // The 320x50 banner is the fallback when neither larger size fits the width. Only width is
       // checked, never height.
       int width = BANNER_AD_WIDTH;
       int height = BANNER_AD_HEIGHT;
        // Determine the size of the banner to use. The options, in order from the largest to the smallest, are:
        // IAB Leaderboard (728 x 90 dp)
        // Medium Banner (480 x 60 dp)
        // IAB Banner (320 x 50 dp)
        if (canFit(IAB_LEADERBOARD_WIDTH)) {
            width = IAB_LEADERBOARD_WIDTH;
            height = IAB_LEADERBOARD_HEIGHT;
        } else if (canFit(MED_BANNER_WIDTH)) {
            width = MED_BANNER_WIDTH;
            height = MED_BANNER_HEIGHT;
        } 
        
        // Sizes are passed to the view in dp, while the layout params below are in pixels.
        mBannerAdView.setWidth(width);
        mBannerAdView.setHeight(height);
        
        // The cast truncates, so density 1.5 turns 728 dp into 1092 px.
        int px_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,width, mContext.getResources().getDisplayMetrics());
        int px_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,height, mContext.getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(	px_width, px_height);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerAdView.setLayoutParams(adParams);
        mParent.addView(mBannerAdView);
        
        mBannerAdView.getAd();
		mBannerAdView.setListener(new RequestListener(){

			@Override
			public void MMAdOverlayLaunched(MMAd ad) {}

			// Closing the overlay removes the banner and nulls the field, so the null checks in
			// show and hide then skip it.
			@Override
			public void MMAdOverlayClosed(MMAd ad) {
                mBannerAdViewLoaded=false;
                if(mBannerAdView!=null){
                    mParent.removeView(mBannerAdView); 
                    mBannerAdView=null;
                }
            }

			@Override
			public void MMAdRequestIsCaching(MMAd ad) {}

			@Override
			public void onSingleTap(MMAd ad) {}

			@Override
			public void requestCompleted(MMAd ad) {
				mBannerAdViewLoaded=true;
			}

			@Override
			public void requestFailed(MMAd ad, MMException error) {
                mBannerAdViewLoaded=false;
                if(mBannerAdView!=null){
                    mParent.removeView(mBannerAdView); 
                    mBannerAdView=null;
                }
			}});
	}
	
    /**
     * Returns whether the screen can fit an banner with <code>adWidth</code>.
     */
    protected boolean canFit(int adWidth) {
        // Banner width converted from device-independent pixels
        int px_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adWidth, mContext.getResources().getDisplayMetrics());

        // Screen width in device-dependent pixels
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // At density 2.0 on a 1080 px wide screen, 728 dp needs 1456 px and fails, but 480 dp
        // needs 960 px and fits.
        int screenWidth = metrics.widthPixels;

        // See if there is room to fit the banner.
        return screenWidth >= px_width;
    }
    
    
	@Override
	public void hideBannerAd() {
		if(mBannerAdView!=null){
			mBannerAdView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void showBannerAd() {
		if(mBannerAdView!=null){
			mBannerAdView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean isBannerAdReady() {
		// Always reports not ready, whatever mBannerAdViewLoaded holds.
		return false;
	}

	@Override
	public boolean isBannerAdShown() {
		return ((mBannerAdView!=null)&&(mBannerAdView.isShown()));
	}

}
