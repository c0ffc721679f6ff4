/*
 * Tests the ad SDK's video ad code under Robolectric against an in-process HttpServer bound to a
 * free local port. The server records every request in a queue, and its address goes into a system
 * property so the SDK's event posts reach it. The tests assert on that queue, on the "ad_cache"
 * shared preferences and on the ap_video cache folder. Background threads named "video" are joined
 * before asserting and again in tearDown, so no file or preference write leaks into the next test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.VideoView;

import com.adsdk.video.VideoAdActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

/** The embedded ad SDK's VAST video ads, against a local server for media, images, tracking and events. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    /** Each request as "METHOD path body", plus its User-Agent on event posts. */
    final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * VideoCache writes ad_video.mp4 here, and the cleaner started by the activity's onDestroy
     * deletes the whole folder.
     */
    final File cacheDir = new File(Environment.getExternalStorageDirectory(), "ap_video");
    HttpServer server;
    String base;
    SharedPreferences cache;

    @Before
    public void setUp() throws Exception {
        // A real 2×2 PNG is encoded once, so BitmapLoadCallback has an image it can decode at
        // /overlay.png.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 makes the OS pick a free port; base reads it back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            // The request is recorded before any response is sent. An empty body still leaves a
            // trailing space, as in "GET /track ". Only /Vast/ posts get the User-Agent appended,
            // as in "POST /Vast/handle_events.php event=AdImpression agent/1".
            requests.add(x.getRequestMethod() + " " + path + " " + new String(x.getRequestBody().readAllBytes())
                    + (path.startsWith("/Vast/") ? " " + x.getRequestHeaders().getFirst("User-Agent") : ""));
            // /overlay.png serves the PNG, /missing gives a 404, and every other path answers 200
            // with "ok".
            byte[] body = path.equals("/overlay.png") ? png.toByteArray() : path.equals("/missing") ? null : "ok".getBytes();
            // A length of -1 sends the 404 with no body at all.
            x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The asserted /Vast/ requests show that the SDK builds its event URLs from this host.
        System.setProperty("adsdk.api.host", base);
        cache = RuntimeEnvironment.getApplication().getSharedPreferences("ad_cache", 0);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Workers are joined before the server stops, so a download or a delete still running
        // cannot fail against a closed server or spill into the next test.
        joinWorkers();
        server.stop(0);
    }

    static void joinWorkers() throws InterruptedException {
        // getAllStackTraces is a snapshot, so a "video" thread started after it is not joined.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("video")) t.join();
    }

    /**
     * setup() runs create, start and resume, so onResume has already posted VideoAdUpdater when
     * this returns.
     */
    static ActivityController<VideoAdActivity> open(String clickThrough) {
        return Robolectric.buildActivity(VideoAdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoAdActivity.class).putExtra("video", "ad_video.mp4").putExtra("clickThrough", clickThrough)).setup();
    }

    static boolean touch(VideoAdActivity a) {
        // A single ACTION_DOWN at (1, 1). The return value tells whether the video's touch
        // listener consumed it.
        return VideoAdActivity.getVideoView(a).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void videoIsCachedWithItsAdOrDroppedOnFailure() throws Exception {
        // The constructor alone starts the download. Success stores the ad JSON under "video" and
        // the file path under "video_url".
        new VideoCache(RuntimeEnvironment.getApplication(), "{ad}", base + "/video.mp4");
        joinWorkers();
        File video = new File(cacheDir, "ad_video.mp4");
        assertEquals("ok", Files.readString(video.toPath()));
        assertEquals("{ad}", cache.getString("video", null));
        assertEquals(video.getAbsolutePath(), cache.getString("video_url", null));
        // A 404 leaves no record at all: both keys are removed.
        new VideoCache(RuntimeEnvironment.getApplication(), "{ad}", base + "/missing");
        joinWorkers();
        assertTrue(cache.getAll().isEmpty());

        // removeAd drops only the overlay key, so the video's "video_url" of "v" survives.
        AdCachePrefs prefs = new AdCachePrefs(RuntimeEnvironment.getApplication());
        prefs.saveAd(AdType.overlay, "{o}", "v");
        prefs.removeAd(AdType.overlay);
        assertEquals("v", cache.getString("video_url", null));
        assertFalse(cache.contains("overlay"));
    }

    @Test
    public void touchOpensClickThroughOrFailsWithErrorEvent() throws Exception {
        // With activity checking on, startActivity throws when nothing resolves the VIEW intent.
        // The click-through then fails: the touch is not consumed, an AdError event is posted with
        // the default User-Agent, and the activity stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        VideoAdActivity a = open(base + "/landing").get();
        assertFalse(touch(a));
        assertEquals("POST /Vast/handle_events.php event=AdError " + WebSettings.getDefaultUserAgent(a),
                requests.poll(5, TimeUnit.SECONDS));
        assertFalse(a.isFinishing());

        // Once the intent resolves, a touch opens the landing URL, posts AdClickThru, stops the
        // video and finishes the activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(touch(a));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/landing", view.getDataString());
        assertTrue(requests.poll(5, TimeUnit.SECONDS).startsWith("POST /Vast/handle_events.php event=AdClickThru "));
        assertEquals(ShadowVideoView.STOP, shadowOf(VideoAdActivity.getVideoView(a)).getCurrentVideoState());
        assertTrue(a.isFinishing());

        // With an empty click-through URL the touch is not consumed and the activity stays.
        VideoAdActivity noLink = open("").get();
        assertFalse(touch(noLink));
        assertFalse(noLink.isFinishing());
    }

    @Test
    public void overlayImageIsShownAndHiddenAfterItsTime() throws Exception {
        VideoAdActivity a = open("").get();
        VideoAdActivity.VpaidLayout layout = (VideoAdActivity.VpaidLayout) VideoAdActivity.getVideoView(a).getParent();
        ImageView image = new ImageView(a);
        image.setVisibility(View.GONE);
        new BitmapLoadCallback(layout, image, base + "/overlay.png").load();
        // The drawable is set only when the main looper runs. The loop idles it every 10 ms, for
        // at most 500 turns or 5 s.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        // "00:01:02.500" is 1 minute and 2.5 s, or 62500 ms. The image is still visible at 62499
        // ms and gone at 62500 ms.
        new OverlayShowTask(layout, a, image, "00:01:02.500").run();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(62499));
        assertEquals(View.VISIBLE, image.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, image.getVisibility());
    }

    @Test
    public void resumeReappliesPlaybackStateUnlessFailed() {
        ActivityController<VideoAdActivity> c = open("");
        VideoView video = VideoAdActivity.getVideoView(c.get());
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // The position is moved to 1500 before the pause, which saves it, and to 0 after. The seek
        // back to 0 proves that resume restores the saved position and not the current one.
        video.seekTo(1500);
        c.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        video.seekTo(0);
        c.resume();
        // The updater posted by onResume only runs when the main looper is idled.
        shadowOf(getMainLooper()).idle();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(1500, video.getCurrentPosition());

        // While the ad is failed, applyState returns at once, so the player stays paused.
        VideoAdActivity.setFailed(c.get(), true);
        c.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
    }

    @Test
    public void trackingGetsItsUrlOnceAndImpressionPostsForm() throws Exception {
        // run() is called directly, so the three requests go out in order on this thread. getPath
        // drops the query, so "/track?e=start" is recorded as "GET /track ".
        new VastEventGetTask(base + "/track?e=start").run();
        new VastEventGetTask(base + "/missing").run();
        new VastImpressionTask(new VastEventData("agent/1", List.of(new BasicNameValuePair("event", "AdImpression")))).run();
        assertEquals(List.of("GET /track ", "GET /missing ", "POST /Vast/handle_events.php event=AdImpression agent/1"),
                List.copyOf(requests));
        // Only the three result lines under the AirPlayVast tag are compared; any other log line
        // is filtered out.
        assertEquals(List.of("VAST Data: ok", "Error reason: Not Found", "Vast impression: ok"),
                ShadowLog.getLogsForTag("AirPlayVast").stream().map(i -> i.msg)
                        .filter(m -> m.matches("(VAST Data|Error reason|Vast impression): .*")).toList());
    }

    @Test
    public void leavingTheAdClearsItsCacheFolderAndRecord() throws Exception {
        // A non-empty subfolder makes the cleaner delete a whole tree, not just one file.
        new File(cacheDir, "old").mkdirs();
        Files.writeString(new File(cacheDir, "old/ad_video.mp4").toPath(), "v");
        new AdCachePrefs(RuntimeEnvironment.getApplication()).saveAd(AdType.video, "{ad}", "v");
        // destroy() both clears the video record and starts the cleaner thread, which is joined
        // before the checks.
        open("").destroy();
        joinWorkers();
        assertFalse(cacheDir.exists());
        assertTrue(cache.getAll().isEmpty());
    }
}
