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
    final Boolean firstBoot;

	MraidResultPoster(MraidLoader owner, Boolean firstBoot) {
        this.owner = owner;
		this.firstBoot = firstBoot;
	}

    @Override
	public void run() {
		// Unboxing a null firstBoot throws NullPointerException. Only true starts the AdView.
		if(firstBoot){
            this.owner.adView.start();
		}else{
			Log.e("AirplayMraid", "Not able to get mraid.");
		}
	}
}
