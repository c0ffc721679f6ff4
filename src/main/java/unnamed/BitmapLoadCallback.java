/*
 * Downloads an image from a URL and shows it in an image view. load starts the download with this
 * object as its callback, and onResult hands the bitmap to showBitmap, which posts it to the
 * activity's handler for display.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.adsdk.video.VideoAdActivity;

public class BitmapLoadCallback implements UserInfoCallback {
    final VideoAdActivity.VpaidLayout layout;
    final ImageView imageView;
    final String url;

    public BitmapLoadCallback(VideoAdActivity.VpaidLayout layout, ImageView imageView, String url) {
        this.layout = layout;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onResult(Object result) {
        showBitmap((Bitmap) result);
    }

    public void showBitmap(Bitmap image) {
        // A null bitmap or a missing handler drops the image without showing anything.
        if (image != null && this.layout.activity.handler != null) {
            this.layout.activity.handler.post(new BitmapDisplayTask(this, image));
        }
    }

    @Override
	public void load() {
        new ImageDownloadTask(this.url, this).execute(new Void[0]);
    }
}
