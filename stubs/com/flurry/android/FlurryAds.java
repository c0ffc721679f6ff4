// Stand-in for the Flurry SDK's FlurryAds: a fetched ad space is ready at once (no network, no ad
// content); displayAd marks a ready space as displayed until removeAd.
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;
import java.util.HashSet;
import java.util.Set;

public final class FlurryAds {
	private static final Set<String> ready = new HashSet<>();
	private static final Set<String> displayed = new HashSet<>();

	public static void initializeAds(Context context) { }

	/**
	 * The listener is dropped in this stub, so no callback ever fires; Flurry reports received,
	 * failed and displayed ads to it.
	 */
	public static void setAdListener(FlurryAdListener listener) { }

	/**
	 * The space is ready at once in this stub; Flurry fetches over the network and calls
	 * spaceDidReceiveAd later.
	 */
	public static void fetchAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size) {
		ready.add(adSpace);
	}

	public static boolean isAdReady(String adSpace) { return ready.contains(adSpace); }

	public static void displayAd(Context context, String adSpace, ViewGroup container) {
		if (ready.remove(adSpace)) displayed.add(adSpace);
	}

	public static void removeAd(Context context, String adSpace, ViewGroup container) {
		displayed.remove(adSpace);
	}

	public static boolean isAdDisplayed(String adSpace) { return displayed.contains(adSpace); }
}
