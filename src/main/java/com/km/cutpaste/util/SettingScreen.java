/*
 * Settings screen for the two magnify toggles and the colour swatch. Every change goes through
 * PreferenceUtil, and the views are then repainted from the stored values, so the screen keeps no
 * copy of the settings of its own. onClickImageView either flips a toggle or opens an
 * AmbilWarnaDialog colour picker, whose OK stores the colour and repaints the swatch.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_screen);
		populateViews();
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.setScreenName("SettingScreen");
		t.send(new HitBuilders.AppViewBuilder().build());

		if(AdMobManager.isReady(this.getApplication())){
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result = true;
	  // Back closes this screen directly only when AdMobManager is ready; otherwise the default
	  // key handling applies.
	  if (keyCode == KeyEvent.KEYCODE_BACK && AdMobManager.isReady(this.getApplication())) { 
		  finish();
	  } else {
	         result = super.onKeyDown(keyCode, event);
	  }
	  return result;
	  
	}	
	/**
	 * Shows btn_on or btn_off for each toggle and fills the swatch's background with the saved
	 * colour.
	 */
	private void populateViews() {
		if(PreferenceUtil.isMagnifyEnableOnCut(this)) 
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_cut)).setImageResource(R.drawable.btn_on);
		else 
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_cut)).setImageResource(R.drawable.btn_off);
		
		if(PreferenceUtil.isMagnifyEnableOnAdvanceEdit(this))
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_adv_edit)).setImageResource(R.drawable.btn_on);
		else
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_adv_edit)).setImageResource(R.drawable.btn_off);
		
		setCurrentColorOnImageview(PreferenceUtil.getColor(getApplicationContext()));
	}

	/**
	 * A toggle writes the opposite of the stored value, for example true becomes false, and
	 * populateViews then redraws from storage.
	 */
	public void onClickImageView(View v) {
		switch (v.getId()) {
		case R.id.imageview_checkbox_mgnify_cut:
			if(PreferenceUtil.isMagnifyEnableOnCut(this)) 
				PreferenceUtil.setEnableMagnifyOnCut(this, false);
			else 
				PreferenceUtil.setEnableMagnifyOnCut(this,true);
			break;
		case R.id.imageview_checkbox_mgnify_adv_edit:
			if(PreferenceUtil.isMagnifyEnableOnAdvanceEdit(this)) 
				PreferenceUtil.setEnableMagnifyOnAdvanceEdit(this,false);
			else
				PreferenceUtil.setEnableMagnifyOnAdvanceEdit(this,true);
			break;
		case R.id.imageview_current_color:
			// show returns at once, so populateViews below runs before any choice is made; onOk
			// repaints the swatch itself once a colour is picked.
			openColorPickerDialog();
			break;
		default:
			break;
		}
		populateViews();
	}

	public void openColorPickerDialog() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, PreferenceUtil.getColor(this), false, new AmbilWarnaDialog.OnAmbilWarnaListener() {	
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				PreferenceUtil.setColor(SettingScreen.this, color);
				setCurrentColorOnImageview(PreferenceUtil.getColor(getApplicationContext()));
			}	
			// Cancel leaves the stored colour unchanged.
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {}
		});
		dialog.show();
	}
	private void setCurrentColorOnImageview(int color) {
		((ImageView)findViewById(R.id.imageview_current_color)).setBackgroundColor(color);
	}
}
