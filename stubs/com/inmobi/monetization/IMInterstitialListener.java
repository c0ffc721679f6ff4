// Stand-in for the InMobi SDK's IMInterstitialListener: the interstitial callbacks InmobiAdManager implements.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	void onShowInterstitialScreen(IMInterstitial ad);
	void onLeaveApplication(IMInterstitial ad);
	void onDismissInterstitialScreen(IMInterstitial ad);
	void onInterstitialLoaded(IMInterstitial ad);
	void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);
	void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode);
}
