/*
 * Adds a Mobclix banner at the top centre of the parent, requests an ad and makes it visible
 * during construction. The field is set in the constructor and never cleared in this class, so
 * show and hide use it without a null check. Readiness is always reported as true.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class MobclixAdManager implements IAdManager {
	Activity mContext;
	RelativeLayout mParent;
	
	String appID = "YOUR_MOBCLIX_APP_ID";
	MobclixMMABannerXLAdView mBannerAdView;
    boolean mBannerAdViewLoaded=false;

    public MobclixAdManager(Activity activity, RelativeLayout parent){
		mContext=activity;
		mParent=parent;

        mBannerAdViewLoaded=false;
        createBannerView();
        
        // Runs after createBannerView, so mBannerAdView is already set.
        showBannerAd();
	}

    void createBannerView(){
        mBannerAdView = new MobclixMMABannerXLAdView(mContext);
        
        RelativeLayout.LayoutParams layParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerAdView.setLayoutParams(layParams);
    	mParent.addView(mBannerAdView);
    	// The ad is requested only after the view is attached to the parent.
    	mBannerAdView.getAd();
    }
    
	@Override
	public void showBannerAd() {
		mBannerAdView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideBannerAd() {
		mBannerAdView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean isBannerAdReady() {
		return true;
	}

    public boolean isBannerAdShown() {
		return ((mBannerAdView!=null)&&(mBannerAdView.isShown()));
	}

}
