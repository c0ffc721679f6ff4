/*
 * Runnable that runs the given script in the MRAID view by loading it as a "javascript:" URL each
 * time it runs.
 */
package unnamed;

import com.adsdk.mraid.MraidView;

public class JavascriptExecutor implements Runnable {
	final MraidView mraidView;
	final String script;

	public JavascriptExecutor(final MraidView mraidView, final String script) {
		this.mraidView = mraidView;
		this.script = script;
	}

	@Override
	public void run() {
		mraidView.loadUrl("javascript:" + script);
	}
}
