/*
 * Sends every touch event on the attached view to AdViewController.handleAdInteraction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class AdViewTouchListener implements View.OnTouchListener {

        final AdViewController parent;

        AdViewTouchListener(AdViewController adViewController) {
            parent = adViewController;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            System.out.println("admobAdView onTouched");
            parent.handleAdInteraction();
            // Returning true consumes each touch event, so the view's own touch handling,
            // including click and long-click detection, does not run.
            return true;
        }

}
