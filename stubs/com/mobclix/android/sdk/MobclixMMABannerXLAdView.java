// Stand-in for the Mobclix SDK's MobclixMMABannerXLAdView: an empty FrameLayout; getAd requests nothing.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class MobclixMMABannerXLAdView extends FrameLayout {
	public MobclixMMABannerXLAdView(Activity activity) { super(activity); }

	public void getAd() { }
}
