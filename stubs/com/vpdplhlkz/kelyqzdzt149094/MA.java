// Stand-in for the Airpush SDK's MA (wall and full-screen formats): keeps which format it is showing.
// callSmartWallAd caches a smart wall at once (no network, no ad content); showCachedAd shows it.
package com.vpdplhlkz.kelyqzdzt149094;

import android.app.Activity;

public class MA {
	private boolean smartWallCached;
	private String showing;

	public static void setOptinListener(AdListener.OptinListener listener) { }

	public MA(Activity activity, AdListener listener, boolean cacheCallbacks) { }

	public void callSmartWallAd() { smartWallCached = true; }

	public void showCachedAd(Activity activity, AdListener.AdType type) {
		if (type == AdListener.AdType.smartwall && smartWallCached) {
			smartWallCached = false;
			showing = type.name();
		}
	}

	public void callAppWall() { showing = "appwall"; }

	public void callOverlayAd() { showing = "overlay"; }

	public void callLandingPageAd() { showing = "landingpage"; }

	public void displayRichMediaInterstitialAd() { showing = "richmedia"; }

	public void callVideoAd() { showing = "video"; }

	/** The format shown last, or null. */
	public String getShowing() { return showing; }
}
