// Stand-in for the analytics Tracker (not served here): it only logs what it is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	public void setScreenName(String screenName) {
		Log.i("Tracker", "screen " + screenName);
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", hit.toString());
	}
}
