/*
 * Removes the ap_video folder at the root of external storage through VideoUtils.deleteDirectory,
 * packaged as a runnable so the disk work can be scheduled on any thread.
 */
package unnamed;

import android.os.Environment;

import com.adsdk.video.VideoAdActivity;

import java.io.File;

public class VideoCacheCleaner implements Runnable {
    final VideoAdActivity activity;
    public VideoCacheCleaner(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        File extStorage = Environment.getExternalStorageDirectory();
        VideoUtils.deleteDirectory(new File(extStorage, "ap_video"));
    }
}
