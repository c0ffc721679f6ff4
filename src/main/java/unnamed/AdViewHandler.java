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

		// Codes 0, 4 and 8 match View.VISIBLE, INVISIBLE and GONE, and 2 refreshes. Other codes
		// are ignored.
		switch (msg.what) {

		case 2:
			this.adView.refresh();
			break;

		case 8:
			this.adView.setVisibility(View.GONE);
			break;

		case 0:
			this.adView.setVisibility(View.VISIBLE);
			break;

		case 4:
			this.adView.setVisibility(View.INVISIBLE);
			break;
		}

	}
}
