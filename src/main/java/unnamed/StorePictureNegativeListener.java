/*
 * Negative-button handler of the store-picture dialog, doing the same as the cancel listener:
 * dismiss, fire a "User has canceled." storePicture error, tell the listener if set, and show the
 * close button.
 */
package unnamed;

import android.content.DialogInterface;

import com.adsdk.mraid.MraidView;

public class StorePictureNegativeListener implements DialogInterface.OnClickListener {
	final MraidView mraidView;

	public StorePictureNegativeListener(final MraidView mraidView) {
		this.mraidView = mraidView;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		mraidView.fireErrorEvent("storePicture", "User has canceled.");
		if (MraidView.getListener(mraidView) != null) {
			MraidView.getListener(mraidView).onActionFailed();
		}
		mraidView.setCloseButtonVisible(true);
	}
}
