/*
 * Applies AdView changes on the handler's thread, chosen by message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.adsdk.ads.AdView;

public class AdViewHandler extends Handler {
    final AdView adView;

	public AdViewHandler(AdView adView) {

		super();
        this.adView = adView;

	}

	@Override
	public void handleMessage(Message msg) {

		// Code 2 is sent by AdViewRefresher and differs from VISIBLE 0, INVISIBLE 4 and GONE 8;
		// any other code is ignored.
		switch (msg.what) {

		case 2:
			this.adView.refresh();
			break;

		case View.GONE:
			this.adView.setVisibility(View.GONE);
			break;

		case View.VISIBLE:
			this.adView.setVisibility(View.VISIBLE);
			break;

		case View.INVISIBLE:
			this.adView.setVisibility(View.INVISIBLE);
			break;
		}

	}
}
