/*
 * Click handler that closes the MRAID view it was given whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.adsdk.mraid.MraidView;

public class CloseClickListener implements View.OnClickListener {
	final MraidView mraidView;

	public CloseClickListener(final MraidView mraidView) {
		this.mraidView = mraidView;
	}

	@Override
	public void onClick(final View v) {
		mraidView.close();
	}

}
