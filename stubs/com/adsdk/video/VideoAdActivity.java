// Stand-in for the embedded ad SDK's VAST video player: a plain activity that plays the ad's video (extra
// "video") in a VideoView inside a VpaidLayout, which takes the overlays; the ad's click-through URL is extra
// "clickThrough". Touches on the video go to VideoClickListener; each resume re-applies the player's state
// (its position, kept at pause) through VideoAdUpdater unless the ad failed; events go to the ad service
// through AirplaySdk.tracker; at the end the cached video ad is cleared and VideoCacheCleaner deletes the
// cache folder.
package com.adsdk.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.AdCachePrefs;
import unnamed.AdEvent;
import unnamed.AdType;
import unnamed.AirplaySdk;
import unnamed.VastEventData;
import unnamed.VideoAdUpdater;
import unnamed.VideoCacheCleaner;
import unnamed.VideoClickListener;

public class VideoAdActivity extends Activity {
	public Handler handler;
	public AdEvent errorEvent = AdEvent.AdError;
	private VideoView videoView;
	private Ad ad;
	private boolean failed;
	private int position;

	public class VpaidLayout extends FrameLayout {
		public final VideoAdActivity activity = VideoAdActivity.this;

		VpaidLayout() { super(VideoAdActivity.this); }
	}

	public static class Ad {
		private final String clickThroughUrl;

		Ad(String clickThroughUrl) { this.clickThroughUrl = clickThroughUrl; }

		public String getClickThroughUrl() { return clickThroughUrl; }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		ad = new Ad(getIntent().getStringExtra("clickThrough"));
		videoView = new VideoView(this);
		videoView.setVideoPath(getIntent().getStringExtra("video"));
		videoView.setOnTouchListener(new VideoClickListener(this));
		VpaidLayout layout = new VpaidLayout();
		layout.addView(videoView);
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(new VideoAdUpdater(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		position = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		new AdCachePrefs(this).clearAd(AdType.video);
		new Thread(new VideoCacheCleaner(this), "video").start();
	}

	public static VideoView getVideoView(VideoAdActivity activity) { return activity.videoView; }

	public static Ad getAd(VideoAdActivity activity) { return activity.ad; }

	public static void setFailed(VideoAdActivity activity, boolean failed) { activity.failed = failed; }

	public static int getState(VideoAdActivity activity) { return activity.position; }

	public static void applyState(VideoAdActivity activity, int position) {
		if (activity.failed) return;
		activity.videoView.seekTo(position);
		activity.videoView.start();
	}

	public void openUrl(String url) { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); }

	public void sendEvent(AdEvent event) {
		AirplaySdk.tracker.sendEvent(new VastEventData(WebSettings.getDefaultUserAgent(this),
				List.of(new BasicNameValuePair("event", event.name()))));
	}
}
