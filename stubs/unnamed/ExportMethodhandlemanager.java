// Stand-in for the embedded ad SDK's ExportMethodhandlemanager, whose work the code does not show: init has
// nothing to do here.
package unnamed;

import android.content.Context;

public class ExportMethodhandlemanager {
	public ExportMethodhandlemanager(Context context) { }

	public void init() { }
}
