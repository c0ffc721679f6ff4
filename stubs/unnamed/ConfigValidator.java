// Stand-in for the embedded ad SDK's ConfigValidator: the set-up the host hands the SDK is valid once a
// listener is there to take its errors and notices.
package unnamed;

import android.content.Context;

public class ConfigValidator {
	public ConfigValidator(Context context) { }

	public boolean isValid() { return AirplaySdk.listener != null; }
}
