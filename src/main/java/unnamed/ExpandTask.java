/*
 * Carries a URL to the view's expand method, which runs when the posted task executes.
 */
package unnamed;

class ExpandTask implements Runnable {
	final MraidJsInterface bridge;
	final String url;

	ExpandTask(MraidJsInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	public void run() {
		this.bridge.mraidView.expand(this.url);
	}
}
