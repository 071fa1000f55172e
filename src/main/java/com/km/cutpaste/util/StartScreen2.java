/*
 * Shows the start2 layout and reports one screen view under the name StartScreen2 to the app's
 * shared tracker. The back key finishes the screen only once the ad manager reports ready;
 * otherwise the key goes to the default handling, and its result is returned.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class StartScreen2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start2);
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.setScreenName("StartScreen2");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Returning true here consumes the back press after finish, so the default back handling
		// does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && AdMobManager.isReady(this.getApplication())) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
