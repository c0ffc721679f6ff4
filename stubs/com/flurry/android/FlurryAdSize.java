// Stand-in for the Flurry SDK's FlurryAdSize: the three placements FlurryAdManager asks for.
package com.flurry.android;

public enum FlurryAdSize { BANNER_TOP, BANNER_BOTTOM, FULLSCREEN }
