/*
 * Chrome client that takes a video the web content shows as a custom view out of its frame, moves
 * it into the MRAID view's parent and plays it there with the close button hidden. The video view
 * is kept on the MraidView through its static setter and getter, and the completion and error
 * listeners built here show the close button again when playback ends or fails. onHideCustomView
 * removes that stored video view, stops it if still playing and shows the close button.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.adsdk.mraid.MraidView;

public class MraidChromeClient extends WebChromeClient {
	final MraidView mraidView;

	private MraidChromeClient(final MraidView mraidView) {
		this.mraidView = mraidView;
	}

	public MraidChromeClient(final MraidView mraidView,
			final CloseClickListener closeClickListener) {
		this(mraidView);
	}

	@Override
	public void onShowCustomView(final View view,
			final WebChromeClient.CustomViewCallback callback) {

		super.onShowCustomView(view, callback);
		if (view instanceof FrameLayout) {
			final FrameLayout frame = (FrameLayout) view;
			// Only a frame whose focused child is a VideoView is taken over; any other custom view
			// gets only the default handling.
			if (frame.getFocusedChild() instanceof VideoView) {
				MraidView.setVideoView(mraidView,
						(VideoView) frame.getFocusedChild());
				// The video must leave the frame before it is added to the parent, because an
				// Android view can have only one parent.
				frame.removeView(MraidView.getVideoView(mraidView));
				((ViewGroup) mraidView.getParent()).addView(MraidView.getVideoView(mraidView));
				MraidView.getVideoView(mraidView).setOnCompletionListener(
						new VideoCompletionListener(this));
				MraidView.getVideoView(mraidView).setOnErrorListener(new VideoErrorListener(this));
				MraidView.getVideoView(mraidView).start();
				mraidView.setCloseButtonVisible(false);
			}
		}
	}

	@Override
	public void onHideCustomView() {
		if (MraidView.getVideoView(mraidView) != null) {
			((ViewGroup) mraidView.getParent())
					.removeView(MraidView.getVideoView(mraidView));
			if (MraidView.getVideoView(mraidView).isPlaying()) {
				MraidView.getVideoView(mraidView).stopPlayback();
			}
		}
		// Shown even when no video view was stored.
		mraidView.setCloseButtonVisible(true);
	}

}
