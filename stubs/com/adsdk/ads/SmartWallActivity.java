// Stand-in for the embedded ad SDK's smart wall activity: a plain activity that start-up finds declared.
package com.adsdk.ads;

import android.app.Activity;

public class SmartWallActivity extends Activity {
}
