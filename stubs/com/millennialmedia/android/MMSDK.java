// Stand-in for the Millennial Media SDK's MMSDK: initialisation is a no-op; a fixed default view id.
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK {
	public static void initialize(Context context) { }

	public static int getDefaultAdId() { return 0x4d4d0001; }
}
