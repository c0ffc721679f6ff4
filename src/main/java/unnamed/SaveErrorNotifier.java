/*
 * Runs on the MRAID view's thread after a failed picture save: fires a storePicture error carrying
 * the exception's message, tells the listener, if one is set, that the action failed, and shows
 * the close button again.
 */
package unnamed;

import com.adsdk.mraid.MraidView;

class SaveErrorNotifier implements Runnable {
	final PictureDownloader downloader;
	final Exception exception;

	SaveErrorNotifier(final PictureDownloader downloader,
			final Exception exception) {
		this.downloader = downloader;
		this.exception = exception;
	}

	@Override
	public void run() {
		downloader.saveRequest.mraidView.fireErrorEvent("storePicture",
				"Unknown error occured: " + exception.getMessage());
		if (MraidView.getListener(downloader.saveRequest.mraidView) != null) {
			MraidView.getListener(downloader.saveRequest.mraidView).onActionFailed();
		}
		downloader.saveRequest.mraidView.setCloseButtonVisible(true);
	}
}
