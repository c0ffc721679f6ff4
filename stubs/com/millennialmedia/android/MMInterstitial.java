// Stand-in for the Millennial Media SDK's MMInterstitial: a fetch makes an ad available at once (no
// network, no ad content); display shows an available ad and keeps that it is displayed.
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {
	private boolean available, displayed;

	public MMInterstitial(Context context) { }

	public void setMMRequest(MMRequest request) { }

	public void setApid(String apid) { }

	/**
	 * The listener is dropped in this stub, so a fetch reports nothing; Millennial's interstitial
	 * calls requestCompleted or requestFailed.
	 */
	public void setListener(RequestListener listener) { }

	public void fetch() { available = true; }

	public boolean isAdAvailable() { return available; }

	public void display() {
		if (available) displayed = true;
		available = false;
	}

	public boolean isDisplayed() { return displayed; }
}
