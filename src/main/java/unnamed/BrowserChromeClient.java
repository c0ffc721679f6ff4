/*
 * Shows a WebView's loading state in the host activity's title bar. Each progress update sets a
 * loading title and a bar value, and at 100 the title becomes the page URL. The custom-view
 * callbacks are overridden to do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.adsdk.ads.BrowserActivity;

/**
 * BrowserChromeClient shows the loading progress
 * and the page URL in the host activity's title.
 *
 */

public class BrowserChromeClient extends WebChromeClient {

	
	final BrowserActivity.BrowserView browserView;
    final BrowserActivity browserActivity;
	final Activity hostActivity;

	public BrowserChromeClient(BrowserActivity.BrowserView browserView, BrowserActivity browserActivity,
			Activity hostActivity) {

		super();
        this.browserView		= browserView;
		this.browserActivity	= browserActivity;
		this.hostActivity		= hostActivity;

	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		hostActivity.setTitle("loading....");
		// Activity progress runs from 0 to 10000, so the WebView's 0–100 is scaled by 100; for
		// example, 100 becomes 10000, a full bar.
		hostActivity.setProgress(newProgress * 100);

		if(newProgress == 100) {
			hostActivity.setTitle(view.getUrl());
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onShowCustomView(View view, CustomViewCallback cb){

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onHideCustomView() {
		
	}
}
