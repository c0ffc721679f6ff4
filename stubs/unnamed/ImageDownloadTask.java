// Stand-in for the embedded ad SDK's ImageDownloadTask: downloads an image off the UI thread and hands the
// decoded Bitmap, or null when it could not be had, to the callback on the UI thread.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
	private final String url;
	private final UserInfoCallback callback;

	ImageDownloadTask(String url, UserInfoCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.e("AirPlayVast", "Image download failed: ", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) { callback.onResult(bitmap); }
}
