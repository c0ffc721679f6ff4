/*
 * Applies BrowserActivity changes on the handler's thread by message code: 0 shows the ad layout
 * with a toast, -3 finishes the activity, and any other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.adsdk.ads.BrowserActivity;

/*******
 * BrowserHandler handles the messages sent to BrowserActivity.
 *
 */
public class BrowserHandler extends Handler {

    final BrowserActivity browserActivity;
	
	public BrowserHandler(BrowserActivity browserActivity) {

		super();
        this.browserActivity = browserActivity;

	}
	
	@Override
	public void handleMessage (Message msg){

		switch (msg.what) {

		case 0:
			// The layout from getLayout becomes the content view and is then made visible.
			this.browserActivity.setContentView(BrowserActivity.getLayout(this.browserActivity));
			BrowserActivity.getLayout(this.browserActivity).setVisibility(View.VISIBLE);
			Toast.makeText(this.browserActivity,"Ad is showing on screen.", Toast.LENGTH_SHORT).show();
			break;
		// The fall-through reaches only the empty default, so finish is the sole effect.
		case -3:
			this.browserActivity.finish();
		default:
			break;

		}

	}

}
