/*
 * Fires a "Url does not exist." storePicture error and shows the close button again; unlike the
 * error notifier, it never calls the listener.
 */
package unnamed;

class SaveNotFoundNotifier implements Runnable {
	final PictureDownloader downloader;

	SaveNotFoundNotifier(final PictureDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		downloader.saveRequest.mraidView.fireErrorEvent("storePicture",
				"Url does not exist.");
		downloader.saveRequest.mraidView.setCloseButtonVisible(true);
	}
}
