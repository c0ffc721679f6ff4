/*
 * Makes an overlay image visible and, when its time text holds a colon, schedules a hide task on
 * the activity's handler after the parsed delay.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.adsdk.video.VideoAdActivity;

public class OverlayShowTask implements Runnable {
    final VideoAdActivity activity;
    final ImageView imageView;
    final VideoAdActivity.VpaidLayout layout;
	final String text;
    public OverlayShowTask(VideoAdActivity.VpaidLayout layout, VideoAdActivity activity, ImageView imageView, String text) {
        this.layout = layout;
		this.activity = activity;
        this.imageView = imageView;
		this.text = text;
    }

    @Override
    public void run() {
        this.imageView.setVisibility(View.VISIBLE);
        OverlayHideTask hideTask = new OverlayHideTask(this);
        // Hide the overlay again after the given time
        if (this.text != null && this.text.contains(":")) {
            // A parse or scheduling failure is only logged, and the overlay then stays shown.
            try {
                this.layout.activity.handler.postDelayed(hideTask, VideoUtils.parseTime(this.text));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
