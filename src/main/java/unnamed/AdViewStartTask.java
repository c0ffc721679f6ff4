package unnamed;

import com.adsdk.ads.AdView;

/******
 * AdViewStartTask is a simple runnable that
 * starts the AdView.
 *
 */
public class AdViewStartTask implements Runnable {
    final AdView adView;

	public AdViewStartTask(AdView adView) {
		super();
        this.adView = adView;
	}

	@Override
	public void run() {

        // start() runs on the thread that executes this runnable.
        this.adView.start();

	}
}
