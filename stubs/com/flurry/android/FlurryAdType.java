// Stand-in for the Flurry SDK's FlurryAdType: only used as a parameter type.
package com.flurry.android;

/**
 * FlurryAdType has no values in this stub, unlike Flurry's, which defines the ad types.
 */
public final class FlurryAdType {
	private FlurryAdType() { }
}
