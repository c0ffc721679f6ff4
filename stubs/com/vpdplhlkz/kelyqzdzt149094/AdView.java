// Stand-in for the Airpush SDK's banner AdView: an empty FrameLayout that keeps its MRAID listener;
// it loads nothing.
package com.vpdplhlkz.kelyqzdzt149094;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Activity activity, String placement, String adType, boolean test, boolean canShowMR, String animation) {
		super(activity);
	}

	public void setAdListener(AdListener.MraidAdListener listener) { }
}
