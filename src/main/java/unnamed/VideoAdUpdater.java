/*
 * Reads the activity's current state and applies it back to the same activity, packaged as a
 * runnable for posting to a handler.
 */
package unnamed;

import com.adsdk.video.VideoAdActivity;

public class VideoAdUpdater implements Runnable {
    final VideoAdActivity activity;

    public VideoAdUpdater(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoAdActivity.applyState(this.activity, VideoAdActivity.getState(this.activity));
    }
}
