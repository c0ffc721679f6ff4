// Stand-in for the embedded ad SDK's BaseSdk, the base of AirplaySdk: reports errors and notices to the
// host listener, checks that the manifest asks for the permissions the SDK needs and carries its app id,
// and keeps the SDK-enabled flag in the "sdkPrefs" store.
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

public class BaseSdk {
	static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

	static void reportError(String msg) { AirplaySdk.listener.onAdError(msg); }

	static void reportMessage(String msg) { AirplaySdk.listener.onAdNotice(msg); }

	static boolean checkPermissions(Context context) throws PackageManager.NameNotFoundException {
		List<String> declared = Arrays.asList(context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		boolean present = true;
		for (String permission : PERMISSIONS) {
			if (!declared.contains(permission)) {
				reportError("Required permission " + permission + " not found in Manifest. Please add.");
				present = false;
			}
		}
		return present;
	}

	static boolean checkDetails(Context context) {
		if (VastLog.getAppId() != null) return true;
		reportError("Required AppId not found in Manifest. Please add.");
		return false;
	}

	void setSdkEnabled(Activity activity, boolean enabled) {
		activity.getSharedPreferences("sdkPrefs", Context.MODE_PRIVATE).edit().putBoolean("SDKEnabled", enabled).commit();
	}

	boolean isSdkEnabled(Activity activity) {
		return activity.getSharedPreferences("sdkPrefs", Context.MODE_PRIVATE).getBoolean("SDKEnabled", true);
	}
}
