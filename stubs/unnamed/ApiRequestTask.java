// Stand-in for the embedded ad SDK's ApiRequestTask: posts its form to its URL and hands the answer's text
// to the callback; with gzip set it asks for a gzip answer, which GzipEntity unpacks. The system property
// "adsdk.api.host" (scheme, host and port) takes the place of the URL's host (apiUrl, which VastImpressionTask
// uses too), so runs and tests reach a local server.
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ApiRequestTask implements Runnable {
	private final UserInfoCallback callback;
	private final List<NameValuePair> values;
	private final String url;
	private final int timeout;
	private final boolean gzip;

	public ApiRequestTask(Activity activity, UserInfoCallback callback, List<NameValuePair> values, String url,
			long timeoutMs, boolean gzip) {
		this.callback = callback;
		this.values = values;
		this.url = url;
		this.timeout = (int) timeoutMs;
		this.gzip = gzip;
	}

	static String apiUrl(String url) throws MalformedURLException {
		String host = System.getProperty("adsdk.api.host");
		return host == null ? url : host + new URL(url).getFile();
	}

	@Override
	public void run() {
		try {
			HttpPost post = new HttpPost(apiUrl(url));
			post.setEntity(new UrlEncodedFormEntity(values));
			if (gzip) post.addHeader("Accept-Encoding", "gzip");
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, timeout);
			HttpConnectionParams.setSoTimeout(params, timeout);
			HttpEntity entity = new DefaultHttpClient(params).execute(post).getEntity();
			Header encoding = entity.getContentEncoding();
			if (encoding != null && encoding.getValue().equals("gzip")) entity = new GzipEntity(entity);
			callback.onResult(EntityUtils.toString(entity));
		} catch (Exception e) {
			Log.e(AirplaySdk.TAG, "API request failed: ", e);
		}
	}
}
