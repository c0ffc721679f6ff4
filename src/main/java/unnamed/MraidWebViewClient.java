/*
 * Web view client that, after each page load with no earlier error, injects the MRAID script,
 * tells the listener the ad loaded and marks the view as loaded. On a load error it sets
 * loadFailed and tells the listener and the view's message handler instead.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsdk.mraid.MraidView;

public class MraidWebViewClient extends WebViewClient {
	final MraidView mraidView;
	boolean loadFailed = false;

	public MraidWebViewClient(final MraidView mraidView) {
		this.mraidView = mraidView;
	}

	@Override
	public void onPageFinished(final WebView view, final String loadedUrl) {
		super.onPageFinished(view, loadedUrl);
		// Only onReceivedError sets loadFailed. After a load error, later page finishes skip
		// injection and the loaded callbacks.
		if (!loadFailed) {
			// A null state always leads to injection.
			if (MraidView.getState(mraidView) == null
					|| (MraidView.getState(mraidView) != "expanded" && MraidView.getState(mraidView) != "resized")) {
				mraidView.injectMraid();
			}
			if (MraidView.getListener(mraidView) != null) {
				MraidView.getListener(mraidView).onLoaded();
			}
			MraidView.setLoaded(mraidView);
		}
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		// Set before anyone is notified, so a page finish that follows this error skips injection
		// and the loaded callbacks.
		loadFailed = true;
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (MraidView.getListener(mraidView) != null) {
			MraidView.getListener(mraidView).onLoadError(description);
		}
		if (MraidView.getMessageHandler(mraidView) != null) {
			// Sent only when the view has a handler; the message carries no payload.
			MraidView.getMessageHandler(mraidView).sendEmptyMessage(-4);
		}
	}
}
