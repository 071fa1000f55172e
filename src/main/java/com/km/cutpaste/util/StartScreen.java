/*
 * First-use screen that offers only the cut flow. onCut opens GalleryActivity for a result, and
 * onActivityResult sends the picked path to StickerActivity in cut mode with isGallery set. It
 * then closes this screen whatever the outcome, so the screen does not stay on the back stack.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.gallery.GalleryActivity;

public class StartScreen extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.start);
	    
	    Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.setScreenName("StartScreen");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		  if(AdMobManager.isReady(this.getApplication())){
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result = true;
	  // Back closes this screen directly only when AdMobManager is ready.
	  if (keyCode == KeyEvent.KEYCODE_BACK && AdMobManager.isReady(this.getApplication())) { 
		  finish();
	  } else {
	         result = super.onKeyDown(keyCode, event);
	  }
	  return result;
	  
	}
	
	public void onCut(View v){
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
		.setCategory("StartScreen").setAction("cut")
		.setLabel("cut").build());
		int requestCode=1001;
		Intent intent = new Intent(StartScreen.this, GalleryActivity.class);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String path = data.getStringExtra("path");
					Intent intent = new Intent();
					intent.setClass(StartScreen.this, StickerActivity.class);
					intent.putExtra("url", path);
					// Fixed flags: always cut, never collage, and marked as coming from the
					// gallery.
					intent.putExtra("iscut", true);
					intent.putExtra("iscollage", false);
					intent.putExtra("isGallery",true);
					startActivity(intent);
				}
			} else {
				setResult(RESULT_CANCELED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both branches and after a caught exception, so StartScreen closes even when
		// the user cancels the gallery.
		finish();
	}
}
