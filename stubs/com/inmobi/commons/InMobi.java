// Stand-in for the InMobi SDK's InMobi entry point: initialisation is a no-op.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
	public static void initialize(Activity activity, String appId) { }
}
