// Stand-in for the ad service (not served here): it hands back to the listener and shows no ad.
package com.dexati.adclient;

import android.content.Context;

public class Dexati {
	public static void initialize(Context context, AdMobListener listener) {
		listener.showAdmob();
	}
}
