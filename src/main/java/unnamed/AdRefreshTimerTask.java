package unnamed;

import com.adsdk.ads.AdView;

import java.util.TimerTask;

/*******
 * AdRefreshTimerTask is a TimerTask that
 * fetches a new ad.
 *
 */
public class AdRefreshTimerTask extends TimerTask {
    final AdView adView;

	public AdRefreshTimerTask (AdView adView){

		super();
        this.adView = adView;
	}

	@Override
	public void run() {

        VastLog.log("Getting new ad....");

        // Runs on the Timer's background thread, not the UI thread, each time it fires.
        this.adView.getAd();
	
	}
}
