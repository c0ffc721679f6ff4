package unnamed;

import com.adsdk.ads.AdView;

/*!
 * BusyRequestLogger just logs a message through the AdView logger.
 *
 */
public class BusyRequestLogger implements Runnable {
    final AdView adView;

	public BusyRequestLogger(AdView adView) {

		super();
        this.adView = adView;

	}

	@Override
	public void run() {

		// Log that we are already busy servicing a request.
        VastLog.log("Another ad request is already in progress. Please wait...");

	}
}
