/*
 * Runs an InMobi banner and an interstitial for one activity, both keyed by the same app ID. The
 * constructor initialises the SDK first, then creates the banner and the interstitial, and each
 * sends its first ad request at once. Their listeners only log events, so no state here follows
 * load success or failure. showInterstitial displays the interstitial only when it is ready and
 * otherwise asks for another one. In either case it then reloads the banner and makes it visible.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class InmobiAdManager {

    Activity mContext;
    String mAppID = "YOUR_INMOBI_APP_ID";

    IMInterstitial mInterstitial;
    
	IMBanner mBannerAd;
	
	public InmobiAdManager(Activity activity, RelativeLayout parent){
		mContext=activity;
		// The SDK is initialised before either ad object is created with the same app ID.
		InMobi.initialize(mContext, mAppID);
		
		createBanner(parent);
		
		createInterstitial();
	}
	
	void createInterstitial(){
        mInterstitial = new IMInterstitial(mContext, mAppID);
        IMInterstitialListener iListener = new IMInterstitialListener() {
			
			@Override
			public void onShowInterstitialScreen(IMInterstitial interstitial) {
	        	System.out.println("Inmobi Interstitial Ad: showBannerAd");
			}
			
			@Override
			public void onLeaveApplication(IMInterstitial interstitial) {
	        	System.out.println("Inmobi Interstitial Ad: leave app");
			}
			
			@Override
			public void onDismissInterstitialScreen(IMInterstitial interstitial) {
	        	System.out.println("Inmobi Interstitial Ad: dismiss screen");
			}
			
			@Override
			public void onInterstitialLoaded(IMInterstitial interstitial) {
	        	System.out.println("Inmobi Interstitial Ad: loaded");
			}
			
			@Override
			public void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params) {
	        	System.out.println("Inmobi Interstitial Ad: interaction");
			}
			
			@Override
			public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
	        	System.out.println("Inmobi Interstitial Ad: failed");
			}
		};
        // The listener is set before loadInterstitial, so the logs cover the result of this first
        // request.
        mInterstitial.setIMInterstitialListener(iListener);
        
        //Make server call to load an ad. 
        mInterstitial.loadInterstitial();
	}
	
	void createBanner(RelativeLayout parent){
		//Create banner
		mBannerAd = new IMBanner(mContext, mAppID, getOptimalSlotSize());
		// The view is added before its layout params are set, so setLayoutParams replaces whatever
		// defaults addView supplied.
		parent.addView(mBannerAd);
		// Set layout parameters
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Same top-centre placement as the other managers.
		mBannerAd.setLayoutParams(adParams);
		
		IMBannerListener imBannerListener = new IMBannerListener() {
			public void onBannerRequestSucceeded(IMBanner bannerAd) {
		        	System.out.println("Inmobi Banner Ad: request succeed");
			}
			public void onBannerRequestFailed(IMBanner bannerAd,
							 IMErrorCode errorCode) {
		        	System.out.println("Inmobi Banner Ad: request failed");
			}
			public void onDismissBannerScreen(IMBanner bannerAd) {
		        	System.out.println("Inmobi Banner Ad: dismiss");
			}
			public void onLeaveApplication(IMBanner bannerAd) {
		        	System.out.println("Inmobi Banner Ad: leaveApplication");
			}
			public void onShowBannerScreen(IMBanner bannerAd) {
		        	System.out.println("Inmobi Banner Ad: showBannerAd");
			}
			public void onBannerInteraction(IMBanner bannerAd, Map<String, String> params) {
		        	System.out.println("Inmobi Banner Ad: onBannerInteraction");
			}
		};
		// The listener is attached before loadBanner, so it sees the outcome of the initial
		// request.
		mBannerAd.setIMBannerListener(imBannerListener);

		//Make server call to load an ad. 
        mBannerAd.loadBanner();
	}
	
	/**
	 * Converts 320x50 dp to pixels, adding 0.5 so the int cast rounds. For example, density 1.5
	 * gives 320*1.5+0.5=480.5, cast to 480, and 50*1.5+0.5=75.5, cast to 75.
	 */
	void computeSize(){
	    final float scale = mContext.getResources().getDisplayMetrics().density;
	    int width = (int) (320 * scale + 0.5f);
	    int height = (int) (50 * scale + 0.5f );
	    mBannerAd.setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}
	
	/**
	 * This returns the optimal IAB slot ID for your device. The returned ID is meant to be directly passed to the IMBanner.
	 * @return the optimal slot ID to pick
	 */
	public Integer getOptimalSlotSize() { 
	    // Slots are tried from largest to smallest, and the first whose dp size times density fits
	    // both screen width and height in pixels wins. For example, at density 2.0 on a 1080x1920
	    // screen, 728*2=1456 exceeds 1080, but 468*2=936 and 60*2=120 fit, so 12 is returned.
	    Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	    double resolutionMultiplier = metrics.density;
	    double widthPixels = metrics.widthPixels;
	    double heightPixels = metrics.heightPixels;
	    // Slot ID, width and height in dp, from the largest slot to the smallest
	    int bannerSlot = 15;  
	    int imSlots[][] = {{11,728,90},{12,468,60},{15,320,50}};
	    for(int i = 0 ; i < imSlots.length; ++i){
	        if((imSlots[i][1]*resolutionMultiplier<=widthPixels) && 
	           (imSlots[i][2]*resolutionMultiplier<=heightPixels)){
	            bannerSlot = imSlots[i][0];
	            break;
	        }
	    }
	    return bannerSlot;
	}
	
	public void onStart(){
	}

	public void onStop(){
	}
	
	public void showBanner(){
		// Each call sends a fresh banner request before making the view visible.
		mBannerAd.loadBanner();
		mBannerAd.setVisibility(View.VISIBLE);
	}
	
	public void showInterstitial(){
		// Shows only in the READY state. Otherwise this call only starts a load, and a later call
		// is needed to display the result.
		if(mInterstitial.getState()==IMInterstitial.State.READY){
		    mInterstitial.show();
		}
		else{
			mInterstitial.loadInterstitial();
		}
		// The banner is reloaded and shown in both branches.
		showBanner();
	}
	
	public void hideAll(){
	}

	public void showAll(){
	}
	
	
    public boolean isBannerAdShown() {
    	// False once the banner is null or when it or any ancestor is not visible.
    	return ((mBannerAd!=null)&&(mBannerAd.isShown()));
	}
}
