// Stand-in for the InMobi SDK's IMInterstitial: keeps the interstitial's state. A load is ready at
// once (no network, no ad content) and show turns a ready interstitial ACTIVE.
package com.inmobi.monetization;

import android.app.Activity;

public class IMInterstitial {
	public enum State { INIT, READY, ACTIVE }

	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId) { }

	/**
	 * The listener is dropped in this stub, so no callback fires; InMobi's interstitial reports
	 * loads, shows and failures to it.
	 */
	public void setIMInterstitialListener(IMInterstitialListener listener) { }

	public void loadInterstitial() {
		if (state != State.ACTIVE) state = State.READY;
	}

	public State getState() { return state; }

	public void show() {
		if (state == State.READY) state = State.ACTIVE;
	}
}
