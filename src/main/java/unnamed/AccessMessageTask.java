package unnamed;

import com.adsdk.ads.AdView;

/********
 * AccessMessageTask class is a lightweight runnable
 * that passes a message code and text to the
 * owner's AdView.
 *
 */
class AccessMessageTask implements Runnable {

    final AdMessageOwner owner;
    final int			code;
    final String 		msg;

	AccessMessageTask(AdMessageOwner owner, int code, String msg) {
        this.owner = owner;
		this.code	= code;
		this.msg	= msg;
	}

	public void run() {
		// Forwards code and text unchanged. owner.adView is read at run time, not at construction.
		owner.adView.onMessage(code, msg);
	}
}
