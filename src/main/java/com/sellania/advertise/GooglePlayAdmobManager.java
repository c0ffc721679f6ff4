/*
 * Shows one AdMob banner pinned to the top centre of the given RelativeLayout and exposes show,
 * hide and visibility checks through IAdManager. The constructor builds the banner, sends its
 * request and attaches it straight away. The class is its own AdListener, so the ad view's load
 * and close callbacks update mBannerAdViewLoaded. A close also removes the view from the parent
 * and nulls the field, which is why every accessor checks for null.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import unnamed.AdViewController;

public class GooglePlayAdmobManager extends AdListener implements IAdManager {
	Activity mContext;
	RelativeLayout mParent;
	
	AdView mBannerAdView;
    RelativeLayout.LayoutParams adParamsAlignCenter;
    boolean mBannerAdViewLoaded=false;
    
    public GooglePlayAdmobManager(Activity activity, RelativeLayout parent) {
		mContext=activity;
		mParent= parent;
		
		mBannerAdViewLoaded=false;
        createBannerAdView();
   }
    
	void createBannerAdView() {
		mBannerAdView = new AdView(mContext);
		new AdViewController(mBannerAdView);
		// The ad unit comes from the config entry at index AdCenter.smGameID, so that index must
		// already be valid when this manager is constructed.
		mBannerAdView.setAdUnitId(AdNetworkKeys.mADConfigs[AdCenter.smGameID].mGooglePlayAdUnit);

		mBannerAdView.setAdSize(AdSize.BANNER);

		// The listener is attached before loadAd, so this object receives the callbacks for this
		// first request.
		mBannerAdView.setAdListener(this);
		Bundle bundle = new Bundle();
		bundle.putString("color_bg", "AAAAFF");
		bundle.putString("color_text", "808080");

        // The two colour values travel with the request as AdMob network extras. The request goes
        // out before the view is added to the parent below.
        mBannerAdView.loadAd(new AdRequest.Builder().addNetworkExtras(new AdMobExtras(bundle)).build());
 
        adParamsAlignCenter = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParamsAlignCenter.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParamsAlignCenter.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerAdView.setLayoutParams(adParamsAlignCenter);
        mParent.addView(mBannerAdView);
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
		return false;
	}

	public void pause(){
	}
	
	public void onResume(){
	}
	
	public void destroy(){
	}

	void onThisAdLoaded(){
		mBannerAdViewLoaded=true;
	}
	
	/**
	 * Once this runs the view is detached and null. Nothing in this class creates it again, so
	 * show and hide then do nothing and isBannerAdShown returns false.
	 */
	void onThisAdClosed(){
        mBannerAdViewLoaded=false;
        if(mBannerAdView!=null){
            mParent.removeView(mBannerAdView); 
            mBannerAdView=null;
        }
    }
    

	public void onAdLoaded() {
		onThisAdLoaded();
		System.out.println("Admob AD loaded");
	}
	
	public void onAdFailedToLoad(int errorCode) {
		System.out.println("Admob AD fail to load");
	}
	
	public void onAdOpened() {
		System.out.println("Admob AD opened");
	}
	
	public void onAdClosed(){
		onThisAdClosed();
		System.out.println("Admob AD closed");
	}
	
	public void onAdLeftApplication() {
		System.out.println("Admob AD left");
	}
	
    int getAdHeight(){
    	// Returns 0 while the view is gone, and also before it has been laid out, since getHeight
    	// is 0 until layout.
    	return (mBannerAdView!=null)?mBannerAdView.getHeight():0;
    }
    
	@Override
	public boolean isBannerAdShown() {
		// isShown also needs every ancestor to be visible and attached, so a hidden parent layout
		// makes this false even after showBannerAd.
		return ((mBannerAdView!=null)&&(mBannerAdView.isShown()));
	}
}
