/*
 * Sends each long press on the attached view to AdViewController.handleAdInteraction, after
 * logging it to standard output.
 */
package unnamed;

import android.view.View;

class AdViewLongClickListener implements View.OnLongClickListener {

        final AdViewController parent;

        AdViewLongClickListener(AdViewController adViewController) {
            parent = adViewController;
        }

        @Override
        public boolean onLongClick(View view) {
            System.out.println("admobAdView onLongClicked");
            parent.handleAdInteraction();
            // Returning false leaves the long press unconsumed, so Android may also deliver a
            // normal click when the press is released.
            return false;
        }

}
