package unnamed;

import com.adsdk.ads.AdView;

/******
 * AdViewHideTask is a simple runnable that
 * hides the AdView.
 *
 */
public class AdViewHideTask implements Runnable {
    final AdView adView;

	public AdViewHideTask(AdView adView) {

		super();
        this.adView = adView;

	}

	@Override
	public void run() {

        // hide() runs on the thread that executes this runnable.
        this.adView.hide();

	}
}
