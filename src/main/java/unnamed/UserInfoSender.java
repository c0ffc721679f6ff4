/*
 * Sends a user-info request on a background thread named "sn" through ApiRequestTask, passing
 * itself as the callback; the response is only logged.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UserInfoSender implements UserInfoCallback{
	final AirplaySdk owner;
	
	UserInfoSender(AirplaySdk owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void load() {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("model", "user"));
		values.add(new BasicNameValuePair("action", "setuserinfo"));
		values.add(new BasicNameValuePair("type", "app"));

		VastLog.log("UserInfo Values >>>>>>: "+ values);
		// This reads the static AirplaySdk.activity, so the AirplaySdk constructor must have set
		// it first.
		ApiRequestTask task = new ApiRequestTask(
				AirplaySdk.activity, this, values, "https://api.adnetwork.example/v2/api.php",
				20000L, true);
		new Thread(task, "sn").start();
	
	}

	@Override
	public void onResult(Object response) {
		// The response must be a String or null.
		logInfo((String) response);
	}
	
	public void logInfo(String res){
			Log.i(AirplaySdk.TAG, "Info sent: "+res);
	}
}
