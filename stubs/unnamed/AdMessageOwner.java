// Stand-in for the embedded ad SDK's AdMessageOwner, the banner's request worker that hands message codes
// to its AdView through AccessMessageTask: it keeps that AdView.
package unnamed;

import com.adsdk.ads.AdView;

public class AdMessageOwner {
	public AdView adView;

	public AdMessageOwner(AdView adView) { this.adView = adView; }
}
