// Stand-in for the Flurry SDK's FlurryAgent: keeps whether an analytics session is open; no network.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private static boolean sessionOpen;

	public static void onStartSession(Context context, String apiKey) { sessionOpen = true; }

	public static void onEndSession(Context context) { sessionOpen = false; }

	public static boolean isSessionActive() { return sessionOpen; }
}
