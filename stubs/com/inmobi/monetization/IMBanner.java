// Stand-in for the InMobi SDK's IMBanner: an empty FrameLayout; loadBanner loads nothing.
package com.inmobi.monetization;

import android.app.Activity;
import android.widget.FrameLayout;

public class IMBanner extends FrameLayout {
	public IMBanner(Activity activity, String appId, int slotSize) { super(activity); }

	public void setIMBannerListener(IMBannerListener listener) { }

	public void loadBanner() { }
}
