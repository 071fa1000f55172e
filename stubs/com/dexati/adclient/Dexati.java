// Stand-in for the ad service, which is not served here: it hands straight back to the listener and shows no ad.
package com.dexati.adclient;

import android.content.Context;

public class Dexati {
	public static void initialize(Context context, AdMobListener listener) {
		listener.showAdmob();
	}
}
