/*
 * On a playback error, tracks event "89" and shows the MRAID close button again.
 */
package unnamed;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final MraidChromeClient chromeClient;

	VideoErrorListener(final MraidChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public boolean onError(final MediaPlayer mp, final int what, final int extra) {
		chromeClient.mraidView.trackEvent("89");
		chromeClient.mraidView.setCloseButtonVisible(true);
		// Returning false makes MediaPlayer also call its completion listener, so completion
		// handling runs after this error too.
		return false;
	}

}
