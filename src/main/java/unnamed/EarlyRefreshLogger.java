package unnamed;

import com.adsdk.ads.AdView;

/*!
 * EarlyRefreshLogger just logs a message through the AdView logger.
 *
 */
public class EarlyRefreshLogger implements Runnable {
    final AdView adView;

	public EarlyRefreshLogger(AdView adView) {

		super();
        this.adView = adView;

	}

	@Override
	public void run() {

		// Log that the ad was requested before the refresh time.
        VastLog.log("Ad requested beforing refresh time. Aborting request... ");

	}
}
