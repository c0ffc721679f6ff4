/*
 * Marks the owning AdContainer as touched when a press begins on its content view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchDownListener implements View.OnTouchListener {
	final AdContainer owner;

	TouchDownListener(AdContainer owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN counts, so a touch sequence sets the flag once.
		if (view == this.owner.contentView && event.getAction() == MotionEvent.ACTION_DOWN) {
			this.owner.userTouched = true;
		}
		// Returning false leaves the event unconsumed, so normal touch handling continues.
		return false;
	}
}
