/*
 * Posted to the view so the view reapplies its stored orientation settings on its own thread.
 */
package unnamed;

class ApplyOrientationTask implements Runnable {
	final MraidJsInterface bridge;

	ApplyOrientationTask(MraidJsInterface bridge) {
		this.bridge = bridge;
	}

	public void run() {
		this.bridge.mraidView.applyOrientation();
	}
}
