/*
 * Handles the store-picture dialog being cancelled, as by the back key: dismisses it, fires a
 * "User has canceled." storePicture error, tells the listener if one is set, and restores the
 * close button.
 */
package unnamed;

import android.content.DialogInterface;

import com.adsdk.mraid.MraidView;

public class StorePictureCancelListener implements DialogInterface.OnCancelListener {
	final MraidView mraidView;

	public StorePictureCancelListener(final MraidView mraidView) {
		this.mraidView = mraidView;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
		mraidView.fireErrorEvent("storePicture", "User has canceled.");
		if (MraidView.getListener(mraidView) != null) {
			MraidView.getListener(mraidView).onActionFailed();
		}
		mraidView.setCloseButtonVisible(true);
	}

}
