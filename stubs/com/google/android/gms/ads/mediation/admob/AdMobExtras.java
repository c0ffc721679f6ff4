// Stand-in for Google Mobile Ads' AdMobExtras: the network extras handed to AdRequest.Builder (unused here).
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {
	public AdMobExtras(Bundle extras) { }
}
