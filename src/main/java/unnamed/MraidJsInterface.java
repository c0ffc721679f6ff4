/*
 * Bridges calls from the ad's JavaScript into native actions on an MraidView. Calls that change
 * the view are wrapped in small Runnable tasks and posted to the view. Each task reads mraidView
 * back through this object. Actions that launch another app tell the listener onLeaveApplication
 * first. They then start an intent, record a tracking event and mark the view as clicked. Property
 * setters parse JSON into the view's ExpandProperties or PlacementProperties.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.adsdk.mraid.BrowserActivity;
import com.adsdk.mraid.MraidView;

import java.util.Locale;

import org.json.JSONObject;

public class MraidJsInterface extends MraidActions {
	
	/**
	 * Package-visible so the posted task classes can reach the view.
	 */
	final MraidView mraidView;

	public MraidJsInterface(MraidView mraidView)
	{
		this.mraidView = mraidView;
	}

	@Override
	@JavascriptInterface
	public void printJSLog(String message)
	{
		Log.i("AirplayMraid", "JS Log: " + message);
	}

	@JavascriptInterface
	public void expand()
	{
		// Passes an empty string rather than null, so every expand goes through the one-argument
		// path.
		expand("");
	}

	@JavascriptInterface
	public void expand(String url)
	{
		// WebView invokes JavascriptInterface methods on a background thread, so view work is
		// posted to run on the UI thread. The call returns to JavaScript at once.
		this.mraidView.post(new ExpandTask(this, url));
	}

	@JavascriptInterface
	public void close()
	{
		this.mraidView.post(new CloseTask(this));
	}


	@Override
	@JavascriptInterface
	public void open(String url)
	{
		// The listener is told before the launch, so it hears this even when the launch then
		// fails.
		if(MraidView.getListener(this.mraidView) != null) {
			MraidView.getListener(this.mraidView).onLeaveApplication();
		}
		// This is an explicit intent for the SDK's BrowserActivity, with the URL passed as the
		// "url" extra. FLAG_ACTIVITY_NEW_TASK is needed because the view's context need not be an
		// Activity.
		Intent intent = new Intent(this.mraidView.getContext(), BrowserActivity.class);
		intent.setAction("browser");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("url", url);
		try {
			this.mraidView.getContext().startActivity(intent);
			this.mraidView.trackEvent("96");
		} catch (ActivityNotFoundException e) {
			Log.e("AirplayMraid", "Required BrowserActivty is not added in manifest please add.");
			if(MraidView.getListener(this.mraidView) != null) {
				MraidView.getListener(this.mraidView).onError("Required BrowserActivty is not added in manifest please add.");
			}

			this.mraidView.trackEvent("89");
		}
		// Set on both the success path and the failure path.
		this.mraidView.setClicked(true);
	}

	@Override
	@JavascriptInterface
	public void setExpandProperties(String expandProperties)
	{
		VastLog.debug("Expand Json: " + expandProperties);
		// The ExpandProperties object is created lazily on the first call. Later calls merge into
		// the same object, so keys left out keep their earlier values.
		if(MraidView.getExpandProperties(this.mraidView) != null) {
			MraidView.getExpandProperties(this.mraidView).applyJson(expandProperties);
		} else {
			MraidView.setExpandProperties(this.mraidView, new ExpandProperties(this.mraidView));
			MraidView.getExpandProperties(this.mraidView).applyJson(expandProperties);
		}

	}

	@Override
	@JavascriptInterface
	public void setResizeProperties(String resizeProperties)
	{
		// The resize JSON is stored raw and is not parsed here. It is dropped silently when there
		// are no placement properties.
		if(MraidView.getPlacementProperties(this.mraidView) != null) {
			MraidView.getPlacementProperties(this.mraidView).setResizeProperties(resizeProperties);
		}

	}

	@JavascriptInterface
	public void resize()
	{
		this.mraidView.post(new ResizeTask(this));
	}

	@JavascriptInterface
	public void playVideo(String uri)
	{
		this.mraidView.post(new PlayVideoTask(this, uri));
	}

	@JavascriptInterface
	public void storePicture(String name, String url)
	{
		this.mraidView.post(new StorePictureTask(this, name, url));
	}

	@JavascriptInterface
	public void createCalendarEvent(String args)
	{
		this.mraidView.post(new CalendarEventTask(this, args));
	}

	@Override
	@JavascriptInterface
	public void setOrientationProperties(String orientationJson)
	{
		VastLog.debug("Orientation json: " + orientationJson);

		try {
			JSONObject json = new JSONObject(orientationJson);
			// Absent keys default to allowing changes and forcing "none". For example,
			// {"forceOrientation":"landscape"} gives force "landscape" with allow true.
			boolean allowOrientationChange = json.isNull("allowOrientationChange") ? true : json.getBoolean("allowOrientationChange");
			String forceOrientation = json.isNull("forceOrientation")?"none":json.getString("forceOrientation");
			MraidView.getPlacementProperties(this.mraidView).setForceOrientation(forceOrientation);
			MraidView.getPlacementProperties(this.mraidView).setAllowOrientationChange(allowOrientationChange);
			// Posted only after both fields are stored, so the view reads a matching pair.
			this.mraidView.post(new ApplyOrientationTask(this));
		} catch (Exception ex) {
			// Malformed JSON or a wrong value type lands here before the task is posted, so no
			// orientation change is applied.
			this.mraidView.fireErrorEvent("setOrientationProperties", "Error occured in while parsing orientation json.");
		}

	}

	@Override
	@JavascriptInterface
	public void showDialer(String phoneNumber)
	{
		Log.i("AirplayMraid", "Showing dialer.....");
		try {
			if(MraidView.getListener(this.mraidView) != null) {
				MraidView.getListener(this.mraidView).onLeaveApplication();
			}

			// A null or empty number fires an error and returns early, which skips setClicked. By
			// then onLeaveApplication has already been sent.
			if(phoneNumber != null && !phoneNumber.equals("")) {
				Uri uri = Uri.parse("tel:" + phoneNumber);
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent intent = new Intent("android.intent.action.DIAL", uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				this.mraidView.getContext().startActivity(intent);
				this.mraidView.trackEvent("97");
			} else {
				this.mraidView.fireErrorEvent("showDialer", "Phone numer is null.");
				return;
			}
		} catch (ActivityNotFoundException e) {
			this.mraidView.fireErrorEvent("showDialer", "Error occurred while dialing number.");
			Log.e("AirplayMraid", "Error whlie displaying push ad......: " + e.getMessage());
			this.mraidView.trackEvent("89");
		}

		// Reached after a successful launch or after an ActivityNotFoundException.
		this.mraidView.setClicked(true);
	}

	@Override
	@JavascriptInterface
	public void sendSms(String number, String smsBody)
	{
		Log.i("AirplayMraid", "Sending SMS.....");
		try {
			if(MraidView.getListener(this.mraidView) != null) {
				MraidView.getListener(this.mraidView).onLeaveApplication();
			}

			// Both the number and the body must be non-empty. Otherwise an error event fires and
			// the method returns without marking a click.
			if(number != null && !number.equals("")) {
				if(smsBody != null && !smsBody.equals("")) {

					// A VIEW intent with the mms-sms MIME type opens the SMS composer, prefilled
					// from the "address" and "sms_body" extras.
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setType("vnd.android-dir/mms-sms");
					intent.putExtra("address", number);
					intent.putExtra("sms_body", smsBody);
					this.mraidView.getContext().startActivity(intent);
					this.mraidView.trackEvent("98");
				} else {
					this.mraidView.fireErrorEvent("sendSms", "SMS text is null.");
					return;
				}
			} else {
				this.mraidView.fireErrorEvent("sendSms", "Numer is null.");
				return;
			}
		} catch (Exception e) {
			Log.e("AirplayMraid", "Error whlie displaying push ad......: " + e.getMessage());
			this.mraidView.fireErrorEvent("sendSms", "Error occurred while sending message");
			this.mraidView.trackEvent("error");
		}

		this.mraidView.setClicked(true);
	}

	@Override
	@JavascriptInterface
	public void downloadApp(String link)
	{
		try {
			if(MraidView.getListener(this.mraidView) != null) {
				MraidView.getListener(this.mraidView).onLeaveApplication();
			}

			// The link is parsed as given, and any failure to resolve or launch it falls to the
			// catch below.
			Intent it = new Intent("android.intent.action.VIEW", Uri.parse(link));
			// setFlags replaces any existing flags, and addFlags then adds exclusion from recents.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			this.mraidView.getContext().startActivity(it);
			this.mraidView.trackEvent("77");
		} catch (Exception e) {
			Log.e("AirplayMraid", "Error whlie displaying App......: " + e.getMessage());
			this.mraidView.fireErrorEvent("downloadApp", "Error occurred while redirecting to market.");
			this.mraidView.trackEvent("error");
		}

		this.mraidView.setClicked(true);
	}

	@Override
	@JavascriptInterface
	public void showLocation(String latitude, String longitude)
	{
		try {
			if(MraidView.getListener(this.mraidView) != null) {
				MraidView.getListener(this.mraidView).onLeaveApplication();
			}

			// Locale.ENGLISH keeps '.' as the decimal separator, and %f prints six decimals. For
			// example, "12.5" and "-3" give "geo:12.500000,-3.000000". Text that is not numeric
			// throws and is caught below.
			String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)});
			Intent it = new Intent("android.intent.action.VIEW", Uri.parse(geoUri));
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			this.mraidView.getContext().startActivity(it);
			this.mraidView.trackEvent("79");
		} catch (Exception e) {
			Log.e("AirplayMraid", "Error occurred whlie displaying Location......: " + e.getMessage());
			this.mraidView.fireErrorEvent("showLocation", "Error occurred while showing location.");
			this.mraidView.trackEvent("error");
		}

		this.mraidView.setClicked(true);
	}
}
