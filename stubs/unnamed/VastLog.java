// Stand-in for the embedded ad SDK's VastLog, its log and helper hub: logs under the SDK's tag, reads the
// app id from the manifest's "com.adsdk.APPID" meta-data, tells whether an activity is declared, and lets
// user info go out while a network is connected. prepare and start have nothing to set up here.
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class VastLog {
	private static String appId;

	public static void init(Activity activity) {
		try {
			appId = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.adsdk.APPID");
		} catch (Exception e) {
			appId = null;
		}
	}

	public static void prepare(Activity activity) { }

	public static String getAppId() { return appId; }

	public static void start() { }

	public static boolean canSendUserInfo(Activity activity) {
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public static boolean isActivityDeclared(Activity activity, Class<?> type) {
		try {
			activity.getPackageManager().getActivityInfo(new ComponentName(activity, type), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void log(String msg) { Log.i(AirplaySdk.TAG, msg); }

	public static void debug(String msg) { Log.d(AirplaySdk.TAG, msg); }
}
