/*
 * Posted to the view so that resize runs on the view's thread.
 */
package unnamed;

class ResizeTask implements Runnable {
	final MraidJsInterface bridge;

	ResizeTask(MraidJsInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		this.bridge.mraidView.resize();
	}
}
