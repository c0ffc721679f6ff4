/*
 * Fetches MRAID on a "native_mraid" thread, then posts the Boolean result to the AdView's UI
 * thread, where only true starts the AdView.
 */
package unnamed;

import com.adsdk.ads.AdView;

public class MraidLoader implements UserInfoCallback {

    final AdView adView;

	public MraidLoader(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void onResult(Object result) {
		// The result must be a Boolean or null; any other type throws ClassCastException.
		reportResult((Boolean) result);
	}
	
	@Override
	public void load() {

        MraidFetcher task = new MraidFetcher(this.adView.getContext(),this);
		new Thread(task, "native_mraid").start();
	}

    /*******
     * Callback to report back the result
     * of fetching mraid.
     */
    public void reportResult(Boolean result) {

        try{
            this.adView.post(new MraidResultPoster(this,result));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
