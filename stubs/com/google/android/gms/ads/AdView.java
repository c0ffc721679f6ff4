// Stand-in for Google Mobile Ads' AdView: an empty FrameLayout that takes the banner size (in dp) as
// its minimum size; loadAd loads nothing and no callback fires.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) { super(context); }

	public void setAdUnitId(String adUnitId) { }

	public void setAdSize(AdSize size) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth(Math.round(size.width * density));
		setMinimumHeight(Math.round(size.height * density));
	}

	public void setAdListener(AdListener listener) { }

	/**
	 * Nothing is requested and no callback fires in this stub; Google's view fetches an ad and
	 * reports to its AdListener.
	 */
	public void loadAd(AdRequest request) { }
}
