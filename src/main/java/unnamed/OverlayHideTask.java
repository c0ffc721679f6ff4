/*
 * Hides the parent show task's overlay image when run, removing it from layout.
 */
package unnamed;

import android.view.View;

class OverlayHideTask implements Runnable {
    final OverlayShowTask parent;

    OverlayHideTask(OverlayShowTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.imageView.setVisibility(View.GONE);
    }
}
