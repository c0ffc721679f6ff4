/*
 * Callbacks for an ad's lifecycle: load, error, click, show, expand, close and dismiss.
 */
package unnamed;

/*******
 * Callbacks for ad events.
 *******/
public interface AdListener2
{
	public void onAdLoaded();
	
	public void onAdError(String error);

	public void onAdClicked();

	public void onAdClosed();

	public void onAdShown();

	public void onAdExpanded();

	public void onAdDismissed();
}
