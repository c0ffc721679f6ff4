/*
 * Holds only an ad unit ID string; no behaviour.
 */
package com.sellania.advertise;

public class MopubAdManager {
	String adUnitID = "YOUR_MOPUB_AD_UNIT_ID";
}
