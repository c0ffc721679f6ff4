// Stand-in for the Tapjoy SDK's TapjoyConnect: one shared instance that keeps whether the app is paused.
package com.tapjoy;

public final class TapjoyConnect {
	private static final TapjoyConnect instance = new TapjoyConnect();
	private boolean paused;

	public static TapjoyConnect getTapjoyConnectInstance() { return instance; }

	public void appPause() { paused = true; }

	public boolean isPaused() { return paused; }
}
