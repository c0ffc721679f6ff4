// Stand-in for the embedded ad SDK's host listener: it hears the SDK's errors and notices and the ad events.
package unnamed;

public interface AirplayListener {
	void onAdError(String error);

	void onAdLoaded();

	void onAdClicked();

	void onAdNotice(String notice);

	void onAdTypeChanged(AdType type);

	void onAdClosed();

	void onAdShown();
}
