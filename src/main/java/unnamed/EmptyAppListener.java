/*
 * Each AirplayListener callback shown here is an empty method, so ad events delivered to it are
 * ignored. The app reference is stored but not read by these methods.
 */
package unnamed;

import com.instlight.FruitSwordApp;

public class EmptyAppListener implements AirplayListener {

    final FruitSwordApp app;

    public EmptyAppListener(FruitSwordApp context) {
        app = context;
    }

    @Override
    public void onAdError(String error) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdNotice(String notice) {
    }

    @Override
    public void onAdTypeChanged(AdType type) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShown() {
    }
}
