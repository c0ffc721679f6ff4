/*
 * After the picture reaches the gallery, tracks event "93", logs the save and shows the MRAID
 * close button again.
 */
package unnamed;

import android.util.Log;

class SaveSuccessNotifier implements Runnable {
	final PictureDownloader downloader;

	SaveSuccessNotifier(final PictureDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		downloader.saveRequest.mraidView.trackEvent("93");
		Log.i("AirplayMraid", "Ad image is saved in Gallery.");
		downloader.saveRequest.mraidView.setCloseButtonVisible(true);
	}
}
