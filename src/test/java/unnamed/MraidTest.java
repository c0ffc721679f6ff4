/*
 * Drives an MRAID view through its JavaScript bridge object under Robolectric. It checks the
 * view's state, size and close control, the intents it starts, the listener calls AdSdkTest
 * records, and the tracking requests it sends. setUp starts a loopback HTTP server: its /e context
 * queues each request's query string, and /pic.png serves a small PNG. Bridge calls post their
 * work to the main looper, so tests call js() to run it and read the last script the view loaded,
 * often comparing it with error(). Tracking requests arrive on server threads, so events(n) waits
 * for them with a timeout and sorts them.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.adsdk.ads.BrowserActivity;
import com.adsdk.mraid.MraidView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MRAID creatives calling the bridge, event tracking to a local server, pictures and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MraidTest.ShadowImagesMedia.class)
public class MraidTest {
    /** The device's media store, which Robolectric's legacy graphics can't decode into: it takes a file that exists. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        /**
         * Throws FileNotFoundException unless the path is a regular file, and otherwise answers a
         * fixed content URI. A picture is therefore saved only if the view really wrote the file.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String title, String description)
                throws FileNotFoundException {
            if (!new File(path).isFile()) {
                throw new FileNotFoundException(path);
            }
            return "content://media/external/images/media/1";
        }
    }

    /**
     * Filled by the /e handler on server threads and drained by events(n). The open test also
     * checks that it stays empty once reporting is off.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    final AdSdkTest recorder = new AdSdkTest();
    /**
     * The same list object the recorder appends to, so assertions see every listener call made
     * through recorder.recorder(...).
     */
    final List<String> calls = recorder.calls;
    /**
     * Passed into the view so its posted work runs on the looper that js() and await() idle; the
     * page-load test checks a message posted here.
     */
    final Handler handler = new Handler(getMainLooper());
    HttpServer server;
    String base;
    Activity activity;
    FrameLayout parent;
    MraidView view;
    MraidJsInterface bridge;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/e", x -> {
            x.sendResponseHeaders(200, -1);
            events.add(x.getRequestURI().getQuery());
        });
        server.createContext("/pic.png", x -> {
            // A length of 0 sends a body of unknown length, so closing the exchange below is what
            // ends the picture for the client.
            x.sendResponseHeaders(200, 0);
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, x.getResponseBody());
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.setupActivity(Activity.class);
        // Reporting is on by default; a test may call mraidView(false), which replaces view,
        // parent and bridge.
        mraidView(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void mraidView(boolean errorReporting) {
        // The view fills %event% into this template: event 96 requests /e?id=96, and the handler
        // queues "id=96".
        view = new MraidView(activity, new MraidView.Settings(base + "/e?id=%event%", errorReporting),
                recorder.recorder(MraidView.Listener.class), handler);
        parent = new FrameLayout(activity);
        // 320x50 is the default size that close must restore, for example the width of 320 checked
        // after closing an expanded view.
        parent.addView(view, new FrameLayout.LayoutParams(320, 50));
        activity.setContentView(parent);
        // The object registered under MraidView.BRIDGE, called directly as a creative's script
        // would call it.
        bridge = (MraidJsInterface) shadowOf(view).getJavascriptInterface(MraidView.BRIDGE);
    }

    /** Runs what the bridge posted; answers the view's last loaded URL (the last script it ran). */
    String js() {
        // If nothing new was loaded, this still answers the earlier URL, so some asserts also
        // depend on what ran before.
        shadowOf(getMainLooper()).idle();
        return shadowOf(view).getLastLoadedUrl();
    }

    static String error(String message, String action) {
        // Message and action go in unescaped, so the expected texts must contain no double quotes.
        return "javascript:mraid.fireErrorEvent(\"" + message + "\",\"" + action + "\");";
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about 5 s in all, and idles the looper each
        // time so results posted from background work get run. The final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next n events the server got, sorted, as each is posted from its own thread. */
    List<String> events(int n) throws InterruptedException {
        List<String> got = new ArrayList<>();
        // A missing event times out as null rather than hanging. Sorting puts "id=89" before
        // "id=error", because digits sort before letters.
        for (int i = 0; i < n; i++) got.add(events.poll(5, TimeUnit.SECONDS));
        got.sort(null);
        return got;
    }

    int close() {
        // Child 1 of parent is the close control, the one clicked to close an expanded view.
        // Without it, getChildAt answers null and this throws.
        return parent.getChildAt(1).getVisibility();
    }

    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click posts its outcome, so the looper must run before the result shows.
        js();
    }

    @Test
    public void creativeExpandsClosesResizesAndSetsOrientationVideoAndCalendar() {
        // The expand properties must be set first, since expand takes its 300x200 size from them.
        bridge.setExpandProperties("{\"width\":300,\"height\":200}");
        bridge.expand();
        js();
        assertEquals(List.of("expanded", 300, 200, View.VISIBLE), List.of(MraidView.getState(view),
                view.getLayoutParams().width, view.getLayoutParams().height, close()));
        parent.getChildAt(1).performClick();
        assertEquals(List.of("default", 320, View.GONE),
                List.of(MraidView.getState(view), view.getLayoutParams().width, close()));
        // The offset of 5 shows up as translationX 5, and bottom-left becomes the close control's
        // gravity BOTTOM|LEFT.
        bridge.setResizeProperties(
                "{\"width\":100,\"height\":80,\"offsetX\":5,\"offsetY\":6,\"customClosePosition\":\"bottom-left\"}");
        bridge.resize();
        js();
        assertEquals(List.of("resized", 100, 80, 5f, Gravity.BOTTOM | Gravity.LEFT), List.of(MraidView.getState(view),
                view.getLayoutParams().width, view.getLayoutParams().height, view.getTranslationX(),
                ((FrameLayout.LayoutParams) parent.getChildAt(1).getLayoutParams()).gravity));
        bridge.close();
        // Expanding with a URL loads it into the view and keeps the earlier expand width of 300.
        bridge.expand(base + "/part2");
        assertEquals(base + "/part2", js());
        assertEquals(300, view.getLayoutParams().width);
        bridge.setExpandProperties("{width:");
        assertEquals(error("An error occured while parsing expand properties json;", "setExpandProperties"), js());
        bridge.close();
        // The first close returns the view to default and the second hides it, so the state
        // becomes hidden and the view GONE.
        bridge.close();
        js();
        assertEquals(List.of("hidden", View.GONE), List.of(MraidView.getState(view), view.getVisibility()));

        bridge.setOrientationProperties("{\"forceOrientation\":\"portrait\"}");
        js();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        bridge.setOrientationProperties("{\"allowOrientationChange\":false}");
        js();
        // Disallowing orientation change locks the current orientation, whatever was forced
        // before.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
        bridge.setOrientationProperties("portrait");
        assertEquals(error("Error occured in while parsing orientation json.", "setOrientationProperties"), js());
        bridge.playVideo(base + "/v.mp4");
        bridge.createCalendarEvent("{\"description\":\"Sale\",\"location\":\"Shop\"}");
        js();
        // Started intents pop newest first, so the calendar event, started after the video, comes
        // out first.
        Intent event = shadowOf(activity).getNextStartedActivity(), video = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI, "Sale", "Shop"),
                List.of(event.getAction(), event.getData(), event.getStringExtra("title"),
                        event.getStringExtra("eventLocation")));
        assertEquals(List.of(Intent.ACTION_VIEW, base + "/v.mp4", "video/*"),
                List.of(video.getAction(), video.getDataString(), video.getType()));
    }

    @Test
    public void openStartsBrowserAndTracks96Or89ButDrops89WithReportingOff() throws Exception {
        bridge.open(base + "/landing");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(List.of(com.adsdk.mraid.BrowserActivity.class.getName(), "browser", base + "/landing"),
                List.of(open.getComponent().getClassName(), open.getAction(), open.getStringExtra("url")));
        assertEquals(List.of("id=96"), events(1));
        // With checkActivities on, a start that nothing resolves fails. Removing BrowserActivity
        // makes the second open fail, which tracks id=89 and reports onError.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager())
                .removeActivity(new ComponentName(activity, com.adsdk.mraid.BrowserActivity.class));
        bridge.open(base + "/landing");
        assertEquals(List.of("id=89"), events(1));
        // Both opens report onLeaveApplication, including the one that failed.
        assertEquals(List.of("onLeaveApplication", "onLeaveApplication",
                "onError[Required BrowserActivty is not added in manifest please add.]"), calls);
        mraidView(false);
        bridge.open(base + "/landing");
        // Waits for the log line so the check below runs after the failed open; poll without a
        // timeout then proves nothing was queued.
        AdSdkTest.awaitLog("Error reporting is off.");
        assertNull(events.poll());
    }

    @Test
    public void dialerSmsAppAndLocationStartIntentsOrReportFailures() throws Exception {
        bridge.showDialer("555");
        bridge.sendSms("555", "hi");
        bridge.downloadApp("market://details?id=x");
        bridge.showLocation("1.5", "2.5");
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // substring(22) strips the 22-character "android.intent.action." prefix. The SMS
            // intent has no data, so its type and address extra are printed instead.
            started.add(i.getAction().substring(22) + " "
                    + (i.getData() != null ? i.getData() : i.getType() + " " + i.getStringExtra("address")));
        }
        // Reversed call order, because intents pop newest first; the geo URI carries the
        // coordinates with six decimals.
        assertEquals(List.of("VIEW geo:1.500000,2.500000", "VIEW market://details?id=x",
                "VIEW vnd.android-dir/mms-sms 555", "DIAL tel:555"), started);
        assertEquals(List.of("id=77", "id=79", "id=97", "id=98"), events(4));

        // An empty number is rejected before any intent is tried.
        bridge.showDialer("");
        assertEquals(error("Phone numer is null.", "showDialer"), js());
        // From here on no activity resolves, so dialing and showing a location fail and report
        // errors.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.showDialer("555");
        assertEquals(error("Error occurred while dialing number.", "showDialer"), js());
        bridge.showLocation("1.5", "2.5");
        assertEquals(error("Error occurred while showing location.", "showLocation"), js());
        assertEquals(List.of("id=89", "id=error"), events(2));
    }

    @Test
    public void storePictureSavesOnConfirmAndReportsRefusalOrFailure() throws Exception {
        bridge.storePicture("ad.jpg", base + "/pic.png");
        js();
        // The close control is hidden while the confirm dialog is up, and it comes back only after
        // the save in the background finishes.
        assertEquals(View.GONE, close());
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> close() == View.VISIBLE);
        assertEquals(List.of("id=93"), events(1));
        // The file name is taken relative to the app's data directory.
        assertTrue(new File(activity.getApplicationInfo().dataDir, "ad.jpg").length() > 0);

        bridge.storePicture("ad.jpg", base + "/pic.png");
        js();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(error("User has canceled.", "storePicture"), js());
        bridge.storePicture("ad.jpg", base + "/pic.png");
        js();
        // Cancelling the dialog is reported the same way as the negative button.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(error("User has canceled.", "storePicture"), js());
        assertEquals(View.VISIBLE, close());
        // A failed download is reported, even where an earlier picture of that name was saved.
        bridge.storePicture("ad.jpg", base + "/missing");
        js();
        answer(AlertDialog.BUTTON_POSITIVE);
        // The download runs in the background, so this waits for the error script rather than
        // reading it once.
        await(() -> error("Url does not exist.", "storePicture").equals(js()));
        // A name that climbs out of the directory with "../" is refused as an invalid file name.
        bridge.storePicture("../out.jpg", base + "/pic.png");
        js();
        answer(AlertDialog.BUTTON_POSITIVE);
        await(() -> error("Unknown error occured: Invalid file name.", "storePicture").equals(js()));
        assertEquals(List.of("onActionFailed", "onActionFailed", "onActionFailed"), calls);
    }

    @Test
    public void pageLoadInjectsBridgeUnlessExpandedReportsErrorsAndVideoHidesClose() throws Exception {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The first page finishing injects the ready event, and the state stays default.
        client.onPageFinished(view, base);
        assertEquals("javascript:mraid.fireReadyEvent();", js());
        assertEquals("default", MraidView.getState(view));
        bridge.expand(base + "/part2");
        js();
        // Once expanded, a page finishing loads no ready script, so the last URL stays the
        // expanded part.
        client.onPageFinished(view, base + "/part2");
        assertEquals(base + "/part2", js());
        client.onReceivedError(view, -2, "offline", base);
        assertEquals(List.of("onLoaded", "onLoaded", "onLoadError[offline]"), calls);
        // The load error also leaves a message with what -4 on the view's handler.
        assertTrue(handler.hasMessages(-4));

        FrameLayout frame = new FrameLayout(activity);
        VideoView video = new VideoView(activity);
        frame.addView(video);
        video.setFocusableInTouchMode(true);
        video.requestFocus();
        // A focused VideoView inside the custom view is moved into parent, and the close control
        // is hidden while it plays.
        shadowOf(view).getWebChromeClient().onShowCustomView(frame, (WebChromeClient.CustomViewCallback) null);
        assertEquals(List.of(parent, View.GONE), List.of(video.getParent(), close()));
        shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.VISIBLE, close());
        view.setCloseButtonVisible(false);
        shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), 1, 0);
        // After a video error the close control shows again, even though it was switched off just
        // before.
        assertEquals(View.VISIBLE, close());
        assertEquals(List.of("id=89", "id=99"), events(2));
    }

    @Test
    public void browserLoadsUrlShowsProgressThenPageAndFinishesOnError() {
        // Started with the url extra, which the browser page loads at once.
        BrowserActivity b = Robolectric.buildActivity(com.adsdk.mraid.BrowserActivity.class, new Intent(activity,
                com.adsdk.mraid.BrowserActivity.class).putExtra("url", base + "/landing")).setup().get();
        BrowserActivity.BrowserView page = (BrowserActivity.BrowserView) BrowserActivity.getLayout(b);
        assertEquals(base + "/landing", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        // Below 100% progress, the title reads "loading...." and the page stays invisible.
        assertEquals(List.of("loading....", View.INVISIBLE), List.of(b.getTitle(), page.getVisibility()));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(base + "/landing", b.getTitle());

        shadowOf(page).getWebViewClient().onPageFinished(page, base + "/landing");
        shadowOf(getMainLooper()).idle();
        // A finished page becomes visible, sits in the window's decor view and shows a toast.
        assertEquals(List.of(View.VISIBLE, b.getWindow().getDecorView(), "Ad is showing on screen."),
                List.of(page.getVisibility(), page.getRootView(), ShadowToast.getTextOfLatestToast()));
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", base);
        shadowOf(getMainLooper()).idle();
        // A load error finishes the browser activity.
        assertTrue(b.isFinishing());
    }
}
