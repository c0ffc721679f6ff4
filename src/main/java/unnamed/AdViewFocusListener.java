/*
 * Calls AdViewController.handleAdInteraction on every focus change, whether focus was gained or
 * lost, because the hasFocus flag is never read.
 */
package unnamed;

import android.view.View;

class AdViewFocusListener implements View.OnFocusChangeListener {

        final AdViewController parent;

        AdViewFocusListener(AdViewController adViewController) {
            parent = adViewController;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            System.out.println("admobAdView onFocusChanged");
            parent.handleAdInteraction();
        }

}
