// Stand-in for the embedded ad SDK's VastEventData: the form fields of a video ad event and the user agent it
// is sent with.
package unnamed;

import java.util.List;

import org.apache.http.NameValuePair;

public class VastEventData {
	final String userAgent;
	final List<NameValuePair> eventParams;

	public VastEventData(String userAgent, List<NameValuePair> eventParams) {
		this.userAgent = userAgent;
		this.eventParams = eventParams;
	}
}
