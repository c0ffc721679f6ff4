/*
 * Forwards a pause to the Tapjoy connect instance; the stored activity is otherwise unused.
 */
package com.sellania.advertise;

import android.app.Activity;

import com.tapjoy.TapjoyConnect;

public class TapJoyAdManager {
	Activity mContext;

	public TapJoyAdManager(Activity activity){		
		mContext=activity;
	}
	
	public void onPause(){
		TapjoyConnect.getTapjoyConnectInstance().appPause();
	}
}
