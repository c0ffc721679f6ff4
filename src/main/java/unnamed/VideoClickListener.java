/*
 * Turns a touch on the ad's video into a click-through: it opens the ad's click URL, reports the
 * click event, stops playback and closes the activity.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.adsdk.video.VideoAdActivity;

public class VideoClickListener implements View.OnTouchListener {
    final VideoAdActivity activity;

    public VideoClickListener(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener returns true, consuming the touch, only when the click-through opened;
        // touches on other views, other actions or a null or empty URL return false.
        boolean opened = false;
        try {
            // A touch down on the video opens the click-through URL
            if (v == VideoAdActivity.getVideoView(this.activity) && event.getAction() == MotionEvent.ACTION_DOWN) {
                String url = VideoAdActivity.getAd(this.activity).getClickThroughUrl();
                if (!(url == null || url.equals(""))) {
                    this.activity.openUrl(url);
                    VideoAdActivity.setFailed(this.activity, false);
                    this.activity.sendEvent(AdEvent.AdClickThru);
                    VideoAdActivity.getVideoView(this.activity).stopPlayback();
                    this.activity.finish();
                    opened = true;
                }
            }
            return opened;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AirPlayVast", "Error occured while on video click", e);
            VideoAdActivity.setFailed(this.activity, true);
            this.activity.sendEvent(this.activity.errorEvent);
            return false;
        }
    }
}
