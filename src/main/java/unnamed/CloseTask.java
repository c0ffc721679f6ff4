/*
 * Posted to the view so that close runs on the view's thread.
 */
package unnamed;

class CloseTask implements Runnable {
	final MraidJsInterface bridge;

	CloseTask(MraidJsInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		this.bridge.mraidView.close();
	}
}
