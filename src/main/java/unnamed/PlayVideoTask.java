/*
 * Carries a video URI to the view's playVideo, invoked when the posted task executes.
 */
package unnamed;

class PlayVideoTask implements Runnable {
	final MraidJsInterface bridge;
	final String url;

	PlayVideoTask(MraidJsInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	public void run() {
		this.bridge.mraidView.playVideo(this.url);
	}
}
