/*
 * Positive-button handler of the store-picture dialog: it holds the image URL and file name, which
 * PictureDownloader reads, and on click dismisses the dialog and starts the download.
 */
package unnamed;

import android.content.DialogInterface;

import com.adsdk.mraid.MraidView;

public class StorePictureConfirmListener implements DialogInterface.OnClickListener {
	final MraidView mraidView;
	final String url;
	final String fileName;

	public StorePictureConfirmListener(final MraidView mraidView,
			final String url, final String fileName) {
		this.mraidView = mraidView;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();

		// A new thread keeps the network and file work off the UI thread; results come back as
		// runnables posted to the view.
		new Thread(new PictureDownloader(this)).start();

	}

}
