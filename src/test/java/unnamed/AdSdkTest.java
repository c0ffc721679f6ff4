/*
 * Tests the embedded ad SDK under Robolectric: AirplaySdk start-up and its preferences, the
 * user-info POST to a local HTTP server, message codes turned into listener calls, and the AdView
 * banner's refresh cycle and touch handling. Listeners are dynamic proxies that append each call,
 * with its arguments, to calls, while log reads the SDK's messages from ShadowLog under
 * AirplaySdk.TAG. setUp clears the static AirplaySdk.handler so start-up begins afresh, and
 * joinRequests waits for user-info threads so none outlives its test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import com.adsdk.ads.AdView;
import com.adsdk.ads.SmartWallActivity;
import com.instlight.FruitSwordApp;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The embedded ad SDK: start-up, user info, error codes, the banner and its controller. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    final List<String> calls = new ArrayList<>();
    Activity activity;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        prefs = activity.getSharedPreferences("sdkPrefs", 0);
        // Start-up sets handler, and the missing-activity case expects it to stay null, so it is
        // cleared before each test.
        AirplaySdk.handler = null;
    }

    /** Lets each user-info request end within the test that sent it. */
    @After
    public void joinRequests() throws InterruptedException {
        // Joining every thread named "sn" keeps one test's request from logging into the next
        // test's output.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("sn")) t.join();
    }

    /** A listener of the given type that writes down each call with its arguments. */
    <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, m, args) -> {
                    // A call with no arguments records just its name, such as onAdClicked; one
                    // with arguments records something like onAdError[m100].
                    calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    static List<String> log() {
        // Only the message text of each entry under the SDK's tag, in the order logged.
        return ShadowLog.getLogsForTag(AirplaySdk.TAG).stream().map(i -> i.msg).collect(Collectors.toList());
    }

    static void awaitLog(String msg) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so posted
        // callbacks can log; then it fails with msg as the message.
        for (int i = 0; i < 500 && !log().contains(msg); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(msg, log().contains(msg));
    }

    @Test
    public void startUpEnablesOnceKeepsSettingAndStopsOnMissingActivity() {
        // The real app's start-up installs an EmptyAppListener and a handler and turns SDKEnabled
        // on the first time.
        Robolectric.buildActivity(FruitSwordApp.class).setup();
        assertTrue(AirplaySdk.listener instanceof EmptyAppListener);
        assertNotNull(AirplaySdk.handler);
        assertTrue(prefs.getBoolean("SDKEnabled", false));
        // With SDKEnabled already false, a new start-up leaves it false instead of enabling it
        // again.
        prefs.edit().putBoolean("SDKEnabled", false).commit();
        new AirplaySdk(activity, recorder(AirplayListener.class), true);
        assertFalse(prefs.getBoolean("SDKEnabled", true));

        prefs.edit().clear().commit();
        AirplaySdk.handler = null;
        // With SmartWallActivity gone from the package, start-up reports one error to the listener
        // and stops before setting handler or writing SDKEnabled.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName(activity, SmartWallActivity.class));
        new AirplaySdk(activity, recorder(AirplayListener.class), true);
        assertEquals(List.of("onAdError[Required SmartWallActivity not found in Manifest. Please add.]"), calls);
        assertNull(AirplaySdk.handler);
        assertFalse(prefs.contains("SDKEnabled"));
    }

    @Test
    public void userInfoIsPostedUnlessSdkDisabled() throws Exception {
        BlockingQueue<String> forms = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which the adsdk.api.host property then passes
        // to the SDK.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/api.php", x -> {
            forms.add(new String(x.getRequestBody().readAllBytes()));
            // A response length of 0 means a chunked body, and it is gzip-encoded, so the SDK has
            // to unzip it before it can log "stored".
            x.getResponseHeaders().add("Content-Encoding", "gzip");
            x.sendResponseHeaders(200, 0);
            try (GZIPOutputStream out = new GZIPOutputStream(x.getResponseBody())) { out.write("stored".getBytes()); }
        });
        server.start();
        System.setProperty("adsdk.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            prefs.edit().putBoolean("SDKEnabled", false).commit();
            new AirplaySdk(activity, recorder(AirplayListener.class), true);
            // With the SDK disabled no UserInfo Values entry is logged.
            assertTrue(log().stream().noneMatch(m -> m.startsWith("UserInfo Values")));
            prefs.edit().putBoolean("SDKEnabled", true).commit();
            new AirplaySdk(activity, recorder(AirplayListener.class), true);
            // poll waits up to 5 s for the server thread to receive the form body.
            assertEquals("model=user&action=setuserinfo&type=app", forms.poll(5, TimeUnit.SECONDS));
            awaitLog("Info sent: stored");
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void messageCodesReachListenerAsErrorsOrNotices() {
        AirplaySdk.listener = recorder(AirplayListener.class);
        AdMessageOwner owner = new AdMessageOwner(new AdView(activity));
        // Codes 100, 120 and 130 reach onAdError, 150 and 204 reach onAdNotice, and 103 and 200
        // make no call; an empty message makes no call even for code 100.
        for (int code : new int[] {100, 120, 130, 150, 204, 103, 200}) new AccessMessageTask(owner, code, "m" + code).run();
        new AccessMessageTask(owner, 100, "").run();
        assertEquals(List.of("onAdError[m100]", "onAdError[m120]", "onAdError[m130]", "onAdNotice[m150]",
                "onAdNotice[m204]"), calls);
    }

    @Test
    public void bannerStartsWhenMraidReadyRefreshesAndDropsEarlyOrBusyRequests() throws Exception {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        AdView banner = new AdView(activity);
        activity.setContentView(banner);
        // The expected log below covers three outcomes: a refresh within REFRESH_MS of the last
        // request is aborted, one after that interval runs, and one while a request is pending is
        // refused as busy.
        awaitLog("Ad request done.");
        new AdRefreshTimerTask(banner).run();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdView.REFRESH_MS));
        new AdViewRefresher(banner).requestRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdView.REFRESH_MS));
        new AdRefreshTimerTask(banner).run();
        new AdRefreshTimerTask(banner).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("Ad request done.", "Getting new ad....", "Ad requested beforing refresh time. Aborting request... ",
                "Ad request done.", "Getting new ad....", "Getting new ad....", "Ad request done.",
                "Another ad request is already in progress. Please wait..."), log());

        for (int code : new int[] {View.GONE, View.INVISIBLE, View.VISIBLE}) {
            // The handler takes a View visibility constant as its message code and applies it to
            // the banner on the main looper.
            banner.adHandler.sendEmptyMessage(code);
            shadowOf(getMainLooper()).idle();
            assertEquals(code, banner.getVisibility());
        }
        AdContainer container = new AdContainer(new View(activity));
        // Only ACTION_DOWN counts as a user touch; a move on its own leaves userTouched false.
        container.contentView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        assertFalse(container.userTouched);
        container.contentView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(container.userTouched);
    }

    @Test
    public void everyContactWithBannerReachesController() {
        View banner = new View(activity);
        activity.setContentView(banner);
        AdViewController controller = new AdViewController(banner);
        controller.listener = recorder(AdListener2.class);
        // Click, long click, gaining focus and a touch down each give one onAdClicked on the
        // controller's listener, four in all.
        banner.performClick();
        banner.performLongClick();
        banner.setFocusable(true);
        banner.requestFocus();
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(List.of("onAdClicked", "onAdClicked", "onAdClicked", "onAdClicked"), calls);
    }
}
