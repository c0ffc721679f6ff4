package unnamed;

import com.adsdk.ads.AdView;

/******
 * AdViewRefresher asks the AdView to refresh itself
 * by sending a message to its handler.
 *
 */
public class AdViewRefresher implements AdRefreshListener {
    final AdView adView;

	public AdViewRefresher(AdView adView) {

        this.adView = adView;

	}

	@Override
	public void requestRefresh() {

        // Code 2 is the refresh code in AdViewHandler, so keep the two in sync.
        this.adView.adHandler.sendEmptyMessage(2);

	}
}
