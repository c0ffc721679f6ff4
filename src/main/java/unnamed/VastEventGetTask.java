/*
 * Reports one VAST tracking event by sending an HTTP GET to its URL and logging the status and
 * body. It blocks on the network, so it belongs off the UI thread.
 */
package unnamed;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class VastEventGetTask implements Runnable {
    final String url;

    VastEventGetTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
			Log.i("AirPlayVast", "Sending vast event:" + url);
            VastLog.log("URL: "+url);
            HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(new HttpGet(url));
            // A null response is logged as status 0; only a 200 logs the body, and any other code
            // logs its reason phrase.
            int statusCode = response == null ? 0 : response.getStatusLine().getStatusCode();
            Log.i("AirPlayVast", "Status code: " + statusCode);
            if (statusCode == 200) {
                Log.i("AirPlayVast", "VAST Data: " + EntityUtils.toString(response.getEntity()));
            } else {
                Log.i("AirPlayVast", "Error reason: "+response.getStatusLine().getReasonPhrase());
            }
        } catch (Exception e) {
            // Failures are only logged, so the caller is not told whether the event arrived.
            Log.e("AirPlayVast", "Exception: ", e);
        }
    }
}
