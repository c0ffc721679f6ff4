/*
 * Banner controls shared by ad managers: show, hide, query state.
 */
package com.sellania.advertise;

public interface IAdManager {
	public void showBannerAd();
	public void hideBannerAd();
    public boolean isBannerAdShown();
	public boolean isBannerAdReady();
}
