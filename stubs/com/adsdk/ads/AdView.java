// Stand-in for the embedded ad SDK's banner view: a plain FrameLayout that has MraidLoader get the MRAID
// bridge and starts once it is ready, then asks for an ad at start, every REFRESH_MS on a Timer and when its
// handler gets code 2. A request while one is in progress, or sooner than REFRESH_MS after the last, is
// logged and dropped. A request loads no ad content: it ends at the next turn of the UI thread. Message
// codes go to AirplaySdk.handleErrorCode.
package com.adsdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.FrameLayout;

import java.util.Timer;

import unnamed.AdRefreshTimerTask;
import unnamed.AdViewHandler;
import unnamed.AirplaySdk;
import unnamed.BusyRequestLogger;
import unnamed.EarlyRefreshLogger;
import unnamed.MraidLoader;
import unnamed.VastLog;

public class AdView extends FrameLayout {
	public static final long REFRESH_MS = 30000;
	public final Handler adHandler = new AdViewHandler(this);
	private final Timer timer = new Timer(true);
	private volatile boolean loading;
	private volatile long lastRequest = -REFRESH_MS;

	public AdView(Context context) {
		super(context);
		new MraidLoader(this).load();
	}

	public void start() {
		getAd();
		timer.schedule(new AdRefreshTimerTask(this), REFRESH_MS, REFRESH_MS);
	}

	public void getAd() {
		long now = SystemClock.uptimeMillis();
		if (loading) {
			post(new BusyRequestLogger(this));
		} else if (now - lastRequest < REFRESH_MS) {
			post(new EarlyRefreshLogger(this));
		} else {
			loading = true;
			lastRequest = now;
			post(() -> {
				loading = false;
				VastLog.log("Ad request done.");
			});
		}
	}

	public void refresh() { getAd(); }

	public void hide() { setVisibility(GONE); }

	public void onMessage(int code, String msg) { AirplaySdk.handleErrorCode(code, msg); }
}
