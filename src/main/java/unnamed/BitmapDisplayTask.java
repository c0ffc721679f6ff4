package unnamed;

import android.graphics.Bitmap;

/**
 * Sets the downloaded bitmap on the holder's image view.
 */
class BitmapDisplayTask implements Runnable {
    final BitmapLoadCallback holder;
    final Bitmap bitmap;

    BitmapDisplayTask(BitmapLoadCallback holder2, Bitmap bitmap2) {
        this.holder = holder2;
        this.bitmap = bitmap2;
    }

    @Override
    public void run() {
        this.holder.imageView.setImageBitmap(this.bitmap);
    }
}
