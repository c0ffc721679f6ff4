/*
 * When the full-screen video finishes, stops the player, tracks event "99" and shows the MRAID
 * close button again.
 */
package unnamed;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final MraidChromeClient chromeClient;

	VideoCompletionListener(final MraidChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public void onCompletion(final MediaPlayer mediaPlayer) {
		// Any exception here is swallowed, so a failure in stop or tracking also skips showing the
		// close button.
		try {
			mediaPlayer.stop();
			chromeClient.mraidView.trackEvent("99");
			chromeClient.mraidView.setCloseButtonVisible(true);
		} catch (final Exception e) {

		}
	}
}
