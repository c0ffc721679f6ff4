/*
 * Background task behind the store-picture confirmation: it downloads the image at the request's
 * URL, decodes it and writes it as a JPEG at quality 85 under the app's data directory with the
 * requested file name, then adds that file to the system image gallery. The file name is checked
 * first so the resolved path stays inside the data directory. Each outcome is reported by posting
 * a notifier to the MRAID view, so its callback runs on the view's thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class PictureDownloader implements Runnable {
	final StorePictureConfirmListener saveRequest;

	PictureDownloader(final StorePictureConfirmListener saveRequest) {
		this.saveRequest = saveRequest;
	}

	@Override
	public void run() {
		final File baseDir = new File(saveRequest.mraidView.getContext()
				.getApplicationInfo().dataDir);
		// Canonical paths resolve "..", so a name like "../x.jpg" lands outside the base and is
		// rejected before any network access.
		if (!isWithin(baseDir, new File(baseDir, saveRequest.fileName))) {
			saveRequest.mraidView.post(new SaveErrorNotifier(this,
					new IOException("Invalid file name.")));
			return;
		}

		try {
			final HttpURLConnection conn = (HttpURLConnection) new URL(saveRequest.url)
					.openConnection();
			conn.setDoInput(true);
			conn.connect();

			final InputStream is = conn.getInputStream();

			// decodeStream returns null for data it cannot decode as an image, which becomes the
			// "Not an image." error below.
			final Bitmap bmImg = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			if (bmImg == null) {
				throw new IOException("Not an image.");
			}
			final String filePath = saveRequest.mraidView.getContext()
					.getApplicationInfo().dataDir;

			final File file = new File(filePath, saveRequest.fileName);

			Log.i("TAG", "file: " + file.getAbsolutePath());
			final OutputStream fout = new FileOutputStream(file);
			try {
				// compress returns false when the bitmap could not be written; the finally block
				// still closes the stream.
				if (!bmImg.compress(Bitmap.CompressFormat.JPEG, 85, fout)) {
					throw new IOException("The picture could not be written.");
				}
				fout.flush();
			} finally {
				fout.close();
			}

		} catch (final FileNotFoundException e) {
			// A failed download or save is reported, and nothing is added to the gallery.
			saveRequest.mraidView.post(new SaveNotFoundNotifier(this));
			e.printStackTrace();
			return;
		} catch (final IOException e) {
			saveRequest.mraidView.post(new SaveErrorNotifier(this, e));
			e.printStackTrace();
			return;
		}

		// Rebuilds the path written above, the data directory plus "/" and the file name, for the
		// gallery insert.
		final String imagePath = saveRequest.mraidView.getContext()
				.getApplicationInfo().dataDir
				+ "/" + saveRequest.fileName;

		try {
			MediaStore.Images.Media.insertImage(saveRequest.mraidView
					.getContext().getContentResolver(), imagePath, "My Image",
					saveRequest.fileName);
			saveRequest.mraidView.post(new SaveSuccessNotifier(this));

		} catch (final FileNotFoundException e) {
			saveRequest.mraidView.post(new SaveNotFoundNotifier(this));
			e.printStackTrace();
		} catch (final Exception e) {
			saveRequest.mraidView.post(new SaveErrorNotifier(this, e));
			e.printStackTrace();
		}
	}

	private static boolean isWithin(final File baseDir, final File file) {
		try {
			final String basePath = baseDir.getCanonicalPath();
			final String filePath = file.getCanonicalPath();
			// The trailing separator stops a sibling like "/data/appX" from passing as inside
			// "/data/app", and the base directory itself also fails the check.
			final String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return filePath.startsWith(prefix);
		} catch (final IOException e) {
			// A path that cannot be resolved counts as outside.
			return false;
		}
	}
}
