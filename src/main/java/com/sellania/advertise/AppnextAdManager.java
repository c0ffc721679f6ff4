/*
 * Shows an Appnext bubble as soon as it is constructed and toggles it with hideBannerAd and
 * showBannerAd; the parent layout argument goes unused, and getVersion reports the library
 * version.
 */
package com.sellania.advertise;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.Appnext;

public class AppnextAdManager {

	Activity mContext;
	Appnext appnext;
	
	public AppnextAdManager (Activity context, RelativeLayout parent) {
		mContext = context;
		 appnext = new Appnext(mContext);
		 appnext.setAppID("YOUR_APPNEXT_APP_ID");
		  appnext.showBubble();
	}
	
	public void hideBannerAd() { 
		appnext.hideBubble();
	}
	
	public void showBannerAd() { 
		appnext.showBubble();
	}
	
	public String getVersion() {
	      return Appnext.getVersion();
	}
}
