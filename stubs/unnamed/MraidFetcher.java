// Stand-in for the embedded ad SDK's MraidFetcher: the MRAID bridge runs in a WebView, so it reports the
// bridge ready where the device has WebView; no MRAID script is fetched here.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class MraidFetcher implements Runnable {
	private final Context context;
	private final MraidLoader loader;

	public MraidFetcher(Context context, MraidLoader loader) {
		this.context = context;
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.onResult(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW));
	}
}
