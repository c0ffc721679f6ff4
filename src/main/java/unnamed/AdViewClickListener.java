/*
 * Forwards each click on the view it is attached to into AdViewController.handleAdInteraction,
 * after printing a log line to standard output.
 */
package unnamed;

import android.view.View;

class AdViewClickListener implements View.OnClickListener {

        final AdViewController parent;

        AdViewClickListener(AdViewController adViewController) {
            parent = adViewController;
        }

        @Override
        public void onClick(View view) {
            System.out.println("admobAdView onClicked");
            parent.handleAdInteraction();
        }

}
