// Stand-in for the embedded ad SDK's MRAID view: a plain WebView that hands creatives MraidJsInterface as
// their script bridge, with MraidWebViewClient and MraidChromeClient. It keeps the MRAID state (null until
// the first page has loaded, then default, expanded, resized or hidden), the expand size (MATCH_PARENT
// unless a creative sets one), the host's settings, listener and message handler. Expand and resize change
// its layout size in place, and close restores it; the close button sits in the view's parent, a
// FrameLayout as AdView is. Events go to the settings' event URL through EventReporter on a new thread.
// The MRAID script itself is not here (MraidFetcher fetches none): injectMraid and fireErrorEvent call the
// page's mraid object through JavascriptExecutor.
package com.adsdk.mraid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CloseClickListener;
import unnamed.EventReporter;
import unnamed.ExpandProperties;
import unnamed.JavascriptExecutor;
import unnamed.MraidChromeClient;
import unnamed.MraidJsInterface;
import unnamed.MraidWebViewClient;
import unnamed.PlacementProperties;
import unnamed.StorePictureCancelListener;
import unnamed.StorePictureConfirmListener;
import unnamed.StorePictureNegativeListener;

public class MraidView extends WebView {
	/** The name under which a creative's script finds the bridge. */
	public static final String BRIDGE = "AirplayMraid";
	private static final String DEFAULT = "default", EXPANDED = "expanded", RESIZED = "resized";

	private final Settings settings;
	private final Listener listener;
	private final Handler messageHandler;
	private final ImageButton closeButton;
	private final int hostOrientation;
	private final PlacementProperties placement = new PlacementProperties();
	private ExpandProperties expandProperties;
	private VideoView videoView;
	private String state;
	private int expandWidth = ViewGroup.LayoutParams.MATCH_PARENT, expandHeight = ViewGroup.LayoutParams.MATCH_PARENT;
	private int defaultWidth, defaultHeight;

	public MraidView(Context context, Settings settings, Listener listener, Handler messageHandler) {
		super(context);
		this.settings = settings;
		this.listener = listener;
		this.messageHandler = messageHandler;
		hostOrientation = ((Activity) context).getRequestedOrientation();
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new MraidJsInterface(this), BRIDGE);
		setWebViewClient(new MraidWebViewClient(this));
		CloseClickListener close = new CloseClickListener(this);
		setWebChromeClient(new MraidChromeClient(this, close));
		closeButton = new ImageButton(context);
		closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		closeButton.setOnClickListener(close);
	}

	/** Expands to the expand size, loading url first unless it is empty. */
	public void expand(String url) {
		if (!url.equals("")) loadUrl(url);
		place(EXPANDED, expandWidth, expandHeight, 0, 0);
		showClose(Gravity.TOP | Gravity.RIGHT, expandProperties == null || !expandProperties.useCustomClose);
	}

	/** Takes the size, offsets and close position of the stored resize properties. */
	public void resize() {
		try {
			JSONObject json = new JSONObject(placement.getResizeProperties());
			place(RESIZED, json.getInt("width"), json.getInt("height"), json.optInt("offsetX"), json.optInt("offsetY"));
			showClose(placement.toGravity(json.optString("customClosePosition", "top-right")), true);
		} catch (JSONException e) {
			fireErrorEvent("resize", "Resize properties are missing or invalid.");
		}
	}

	/** From expanded or resized back to the default size and the host's orientation; from default the ad hides. */
	public void close() {
		if (EXPANDED.equals(state) || RESIZED.equals(state)) {
			place(DEFAULT, defaultWidth, defaultHeight, 0, 0);
			setCloseButtonVisible(false);
			((Activity) getContext()).setRequestedOrientation(hostOrientation);
		} else {
			state = "hidden";
			setVisibility(GONE);
		}
	}

	private void place(String newState, int width, int height, int offsetX, int offsetY) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (!EXPANDED.equals(state) && !RESIZED.equals(state)) {
			defaultWidth = params.width;
			defaultHeight = params.height;
		}
		state = newState;
		params.width = width;
		params.height = height;
		setLayoutParams(params);
		setTranslationX(offsetX);
		setTranslationY(offsetY);
	}

	private void showClose(int gravity, boolean visible) {
		setCloseButtonVisible(visible);
		closeButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
	}

	public void setCloseButtonVisible(boolean visible) {
		if (closeButton.getParent() == null) {
			((ViewGroup) getParent()).addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		closeButton.setVisibility(visible ? VISIBLE : GONE);
	}

	/** Forced portrait or landscape; else the host's orientation, or the current one locked when change is not allowed. */
	public void applyOrientation() {
		String force = placement.getForceOrientation();
		((Activity) getContext()).setRequestedOrientation(force.equals("portrait") ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: force.equals("landscape") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: placement.isOrientationChangeAllowed() ? hostOrientation : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}

	/** Hands the video to the device's player. */
	public void playVideo(String url) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
	}

	/** Hands the MRAID calendar event (description, location, summary) to the calendar app. */
	public void createCalendarEvent(String json) {
		try {
			JSONObject event = new JSONObject(json);
			getContext().startActivity(new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
					.putExtra(CalendarContract.Events.TITLE, event.optString("description"))
					.putExtra(CalendarContract.Events.EVENT_LOCATION, event.optString("location"))
					.putExtra(CalendarContract.Events.DESCRIPTION, event.optString("summary")));
		} catch (JSONException e) {
			fireErrorEvent("createCalendarEvent", "Error occurred while creating calendar event.");
		}
	}

	/** Asks before saving: confirming downloads the picture to name, declining or cancelling reports it. */
	public void storePicture(String name, String url) {
		setCloseButtonVisible(false);
		new AlertDialog.Builder(getContext()).setMessage("Save this picture?")
				.setPositiveButton(android.R.string.ok, new StorePictureConfirmListener(this, url, name))
				.setNegativeButton(android.R.string.cancel, new StorePictureNegativeListener(this))
				.setOnCancelListener(new StorePictureCancelListener(this)).show();
	}

	public void trackEvent(String code) {
		new Thread(new EventReporter(this, code)).start();
	}

	/** The click is the host's to count; nothing in this project reads it. */
	public void setClicked(boolean clicked) { }

	public void injectMraid() {
		post(new JavascriptExecutor(this, "mraid.fireReadyEvent();"));
	}

	public void fireErrorEvent(String action, String message) {
		post(new JavascriptExecutor(this, "mraid.fireErrorEvent(" + JSONObject.quote(message) + ","
				+ JSONObject.quote(action) + ");"));
	}

	public static Settings getSettings(MraidView view) { return view.settings; }

	public static Listener getListener(MraidView view) { return view.listener; }

	public static Handler getMessageHandler(MraidView view) { return view.messageHandler; }

	public static String getState(MraidView view) { return view.state; }

	/** The first loaded page makes the state default. */
	public static void setLoaded(MraidView view) {
		if (view.state == null) view.state = DEFAULT;
	}

	public static int getExpandWidth(MraidView view) { return view.expandWidth; }

	public static int getExpandHeight(MraidView view) { return view.expandHeight; }

	public static void setExpandWidth(MraidView view, int width) { view.expandWidth = width; }

	public static void setExpandHeight(MraidView view, int height) { view.expandHeight = height; }

	public static ExpandProperties getExpandProperties(MraidView view) { return view.expandProperties; }

	public static void setExpandProperties(MraidView view, ExpandProperties properties) { view.expandProperties = properties; }

	public static PlacementProperties getPlacementProperties(MraidView view) { return view.placement; }

	public static VideoView getVideoView(MraidView view) { return view.videoView; }

	public static void setVideoView(MraidView view, VideoView videoView) { view.videoView = videoView; }

	/** What the host hears from the view. */
	public interface Listener {
		void onLeaveApplication();

		void onError(String error);

		void onLoaded();

		void onLoadError(String error);

		void onActionFailed();
	}

	/** The host's settings: the event URL, whose "%event%" takes the event code, and whether errors (89) are sent. */
	public static class Settings {
		private final String eventUrl;
		private final boolean errorReporting;

		public Settings(String eventUrl, boolean errorReporting) {
			this.eventUrl = eventUrl;
			this.errorReporting = errorReporting;
		}

		public String getEventUrl() { return eventUrl; }

		public boolean isErrorReportingEnabled() { return errorReporting; }
	}
}
