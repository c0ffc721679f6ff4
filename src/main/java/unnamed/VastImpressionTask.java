/*
 * Posts a VAST event's parameters as a URL-encoded form to the event endpoint and logs the reply.
 * The request carries the data's user agent and 15-second connect and read timeouts, and failures
 * are only logged.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

class VastImpressionTask implements Runnable {
    final VastEventData data;

    VastImpressionTask(VastEventData data) {
        this.data = data;
    }

    @Override
    public void run() {
        try {
            HttpClient httpclient = new DefaultHttpClient();
			HttpPost httpost = new HttpPost(ApiRequestTask.apiUrl("https://api.adnetwork.example/Vast/handle_events.php"));
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            // The user agent is set on the client's parameters, so it is sent with this request.
            httpclient.getParams().setParameter("http.useragent", this.data.userAgent);
            List postData = new ArrayList();
            // Copies the event parameters into a fresh list, so the posted form does not share the
            // data's own list.
            postData.addAll(this.data.eventParams);
			Log.i("AirPlayVast", "Sending vast event:" + postData);
            httpost.setEntity(new UrlEncodedFormEntity(postData));
            httpost.setParams(basicHttpParams);
            // With 15000 ms, a server that does not accept the connection or send data within 15
            // seconds ends the request with an exception, which the catch below logs.
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, 15000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 15000);
            HttpResponse response = httpclient.execute(httpost);
            int statusCode = response == null ? 0 : response.getStatusLine().getStatusCode();
            Log.i("AirPlayVast", "Status code: " + statusCode);
            if (statusCode == 200) {
                Log.i("AirPlayVast", "Vast impression: " + EntityUtils.toString(response.getEntity()));
            } else {
                Log.i("AirPlayVast", "Error reason: "+response.getStatusLine().getReasonPhrase());
            }
        } catch (Exception e) {
            Log.e("AirPlayVast", "Exception: ", e);
        }
    }
}
