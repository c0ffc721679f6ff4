/*
 * Sets a downloaded bitmap on the holder's image view when run, so the view is touched only on the
 * thread of the handler that posts it.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapDisplayTask implements Runnable {
    final BitmapLoadCallback holder;
    final Bitmap bitmap;

    BitmapDisplayTask(BitmapLoadCallback holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.holder.imageView.setImageBitmap(this.bitmap);
    }
}
