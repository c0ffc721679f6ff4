// Stand-in for the Appnext SDK's Appnext: keeps whether its bubble is shown; no network, no content.
package com.appnext.appnextsdk;

import android.app.Activity;

public class Appnext {
	private boolean bubbleShown;

	public Appnext(Activity activity) { }

	public void setAppID(String appId) { }

	public void showBubble() { bubbleShown = true; }

	public void hideBubble() { bubbleShown = false; }

	public boolean isBubbleShown() { return bubbleShown; }

	public static String getVersion() { return "stand-in"; }
}
