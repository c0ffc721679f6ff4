// Stand-in for the embedded ad SDK's VideoCache: caches a video ad. It has VideoDownloadTask fetch the ad's
// media from url into the "ap_video" folder in external storage on its own thread, then keeps the ad in
// AdCachePrefs with the cached video's path, or clears the cached video ad when the download failed.
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

class VideoCache {
	final String url;
	final File cacheDir = new File(Environment.getExternalStorageDirectory(), "ap_video");
	private final AdCachePrefs prefs;
	private final String json;

	VideoCache(Context context, String json, String url) {
		this.prefs = new AdCachePrefs(context);
		this.json = json;
		this.url = url;
		cacheDir.mkdirs();
		new Thread(new VideoDownloadTask(this), "video").start();
	}

	void onDownloadComplete(String path) {
		if (path == null) prefs.clearAd(AdType.video);
		else prefs.saveAd(AdType.video, json, path);
	}
}
