// Stand-in for the InMobi SDK's IMBannerListener: the banner callbacks InmobiAdManager implements.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
	void onBannerRequestSucceeded(IMBanner banner);
	void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);
	void onDismissBannerScreen(IMBanner banner);
	void onLeaveApplication(IMBanner banner);
	void onShowBannerScreen(IMBanner banner);
	void onBannerInteraction(IMBanner banner, Map<String, String> params);
}
