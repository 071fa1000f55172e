// Stand-in for the ad service's listener (not served here).
package com.dexati.adclient;

public interface AdMobListener {
	void showAdmob();
}
