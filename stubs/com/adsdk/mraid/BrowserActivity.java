// Stand-in for the embedded ad SDK's MRAID browser, which MraidJsInterface.open starts with the "url" extra:
// the one in-app browser, com.adsdk.ads.BrowserActivity, under the name the MRAID code uses.
package com.adsdk.mraid;

public class BrowserActivity extends com.adsdk.ads.BrowserActivity {
}
