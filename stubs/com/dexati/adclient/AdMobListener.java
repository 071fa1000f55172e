// Stand-in for the ad service's listener, which is not served here.
package com.dexati.adclient;

public interface AdMobListener {
	void showAdmob();
}
