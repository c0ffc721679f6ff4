// Stand-in for the embedded ad SDK's AdContainer: holds an ad's content view and notes, through
// TouchDownListener, whether the user touched it.
package unnamed;

import android.view.View;

class AdContainer {
	final View contentView;
	boolean userTouched;

	AdContainer(View contentView) {
		this.contentView = contentView;
		contentView.setOnTouchListener(new TouchDownListener(this));
	}
}
