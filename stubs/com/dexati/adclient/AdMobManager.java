// Stand-in for the ad service's manager (not served here): initialize makes it ready; no ad is shown.
package com.dexati.adclient;

import android.app.Application;

public class AdMobManager {
	private static boolean ready;

	public static void initialize(Application application) {
		ready = true;
	}

	public static boolean isReady(Application application) {
		return ready;
	}
}
