// Stand-in for the Millennial Media SDK's MMAdView: an empty FrameLayout; getAd requests nothing.
package com.millennialmedia.android;

import android.content.Context;
import android.widget.FrameLayout;

public class MMAdView extends FrameLayout implements MMAd {
	public MMAdView(Context context) { super(context); }

	public void setApid(String apid) { }

	public void setMMRequest(MMRequest request) { }

	public void setWidth(int widthDp) { }

	public void setHeight(int heightDp) { }

	public void getAd() { }

	/**
	 * The listener is dropped in this stub, so requestCompleted and requestFailed never fire,
	 * unlike Millennial's view.
	 */
	public void setListener(RequestListener listener) { }
}
