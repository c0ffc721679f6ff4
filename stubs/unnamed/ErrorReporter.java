// Stand-in for the embedded ad SDK's ErrorReporter, which reports an integration error code when made:
// here it logs the code under the SDK's tag.
package unnamed;

import android.app.Activity;
import android.util.Log;

public class ErrorReporter {
	public ErrorReporter(Activity activity, int code) {
		Log.e(AirplaySdk.TAG, "Integration error " + code);
	}
}
