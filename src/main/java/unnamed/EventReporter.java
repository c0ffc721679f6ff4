/*
 * Runnable that reports one named ad event with an HTTP POST to the event URL from the MRAID
 * view's settings, putting the event name in place of the %event% marker. The settings are read
 * through MraidView's static accessor on each run. Any failure, including a timeout, is caught and
 * logged, so the caller gets no result and no exception back.
 */
package unnamed;

import android.util.Log;

import com.adsdk.mraid.MraidView;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class EventReporter implements Runnable {
	final MraidView mraidView;
	final String eventName;

	public EventReporter(final MraidView mraidView, final String eventName) {
		this.mraidView = mraidView;
		this.eventName = eventName;
	}

	@Override
	public void run() {

		try {
			Log.i("AirplayMraid", "Sending event: ");
			String urlStr = "";
			// Only event "89" depends on the error-reporting flag; with the flag off it is dropped
			// before any request is built, and every other event is always sent.
			if (!MraidView.getSettings(mraidView).isErrorReportingEnabled() && eventName.equals("89")) {
				VastLog.log("Error reporting is off.");
			} else {
				urlStr = MraidView.getSettings(mraidView).getEventUrl();
				// Every occurrence of the marker is replaced, so ".../track?e=%event%" with event
				// "93" becomes ".../track?e=93"; a URL without the marker is posted unchanged.
				if (urlStr.contains("%event%")) {
					urlStr = urlStr.replace("%event%", eventName);
				}
				VastLog.log("URL: " + urlStr);
				final HttpClient httpClient = new DefaultHttpClient();
				final HttpPost httpPost = new HttpPost(urlStr);

				// The params object is attached to the request first and filled in afterwards,
				// giving 15000 ms to connect and 10000 ms to wait for data.
				final HttpParams httpParameters = new BasicHttpParams();

				httpPost.setParams(httpParameters);

				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);

				HttpConnectionParams.setSoTimeout(httpParameters, 10000);

				final HttpResponse response = httpClient.execute(httpPost);
				// Stays 0 when the response is null, so a missing response is logged as status 0.
				int statusCode = 0;
				if (response == null) {
					statusCode = 0;
				} else {
					statusCode = response.getStatusLine().getStatusCode();
				}
				Log.i("AirplayMraid", "Status code: " + statusCode);
				// Only a 200 response has its body read and logged; any other code is just logged.
				if (statusCode == 200) {
					Log.i("AirplayMraid", "MRAID Data: " + EntityUtils.toString(response.getEntity()));
				}
			}
		} catch (final Exception e) {
			Log.e("AirplayMraid", "Exception: " + e.getMessage());
			e.printStackTrace();
		}

	}

}
