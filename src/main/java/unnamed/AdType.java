/*
 * Ad formats; AdCachePrefs uses each constant's name as its cache key.
 */
package unnamed;

public enum AdType {
	smartwall, overlay, video, appwall, landing_page, interstitial
}
