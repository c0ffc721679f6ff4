package unnamed;

import android.util.Log;

/*********
 * A simple lightweight runnable class that
 * is posted to the AdView to report
 * the result of fetching mraid.
 *
 */

class MraidResultPoster implements Runnable {

    final MraidLoader owner;
    final Boolean mraidReady;

	MraidResultPoster(MraidLoader owner, Boolean mraidReady) {
        this.owner = owner;
		this.mraidReady = mraidReady;
	}

    @Override
	public void run() {
		// Unboxing a null mraidReady throws NullPointerException. Only true starts the AdView.
		if(mraidReady){
            this.owner.adView.start();
		}else{
			Log.e("AirplayMraid", "Not able to get mraid.");
		}
	}
}
