// Stand-in for the embedded ad SDK's in-app browser activity: a plain activity that start-up finds declared.
package com.adsdk.ads;

import android.app.Activity;

public class BrowserActivity extends Activity {
}
