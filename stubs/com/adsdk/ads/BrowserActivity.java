// Stand-in for the embedded ad SDK's in-app browser activity: a plain activity whose BrowserView loads the
// URL of the intent's "url" extra, showing the progress and then the URL in the title (BrowserChromeClient).
// The view stays invisible until the page has loaded; then BrowserHandler (message 0) shows it, and a load
// error has the handler finish the activity (-3). Start-up finds it declared.
package com.adsdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BrowserChromeClient;
import unnamed.BrowserHandler;

public class BrowserActivity extends Activity {
	private Handler handler;
	private BrowserView layout;

	public static View getLayout(BrowserActivity activity) { return activity.layout; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new BrowserHandler(this);
		layout = new BrowserView(this);
		layout.setVisibility(View.INVISIBLE);
		layout.loadUrl(getIntent().getStringExtra("url"));
	}

	public class BrowserView extends WebView {
		BrowserView(Context context) {
			super(context);
			getSettings().setJavaScriptEnabled(true);
			setWebChromeClient(new BrowserChromeClient(this, BrowserActivity.this, BrowserActivity.this));
			setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) { handler.sendEmptyMessage(0); }

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					handler.sendEmptyMessage(-3);
				}
			});
		}
	}
}
