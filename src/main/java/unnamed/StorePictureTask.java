/*
 * Carries a picture name and URL to the view's storePicture, run when the posted task executes.
 */
package unnamed;

class StorePictureTask implements Runnable {
	final MraidJsInterface bridge;
	final String name;
	final String url;

	StorePictureTask(MraidJsInterface bridge, String name, String url) {
		this.bridge = bridge;
		this.name = name;
		this.url = url;
	}

	public void run() {
		this.bridge.mraidView.storePicture(this.name, this.url);
	}
}
