/*
 * Home screen that routes the user to the cut, paste, collage, advanced-edit and creations flows,
 * and to cross-promotion store pages, logging each choice as an analytics event. Most flows first
 * check that Constants.CUT holds at least one file and send the user to StartScreen when it does
 * not. Cut and paste share one path: the button sets iscut and isCollage, opens GalleryActivity
 * for a result, and onActivityResult forwards the chosen path with those flags to StickerActivity,
 * so the flags must be set before the gallery opens. Ad setup starts in onCreate through
 * Dexati.initialize and finishes in the showAdmob callback.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;

import com.dexati.adclient.AdMobListener;
import com.dexati.adclient.AdMobManager;
import com.dexati.adclient.Dexati;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.gallery.GalleryActivity;

import ieco.ikov.aqw.jtdc;

import iqd.rmzz.ubmk.hpdr;

import java.io.File;

import sbv.gc.xpup.ss.adtf;

import twl.ygr.fw.fuua;

public class MainActivity extends Activity implements AdMobListener {

	/**
	 * Mode flags read back in onActivityResult; they hold the values set by the last button
	 * pressed on this instance.
	 */
	private boolean iscut = false;
	private boolean isCollage;
	/**
	 * Screen size in pixels, stored statically from the default display in onCreate; both stay 0
	 * until this activity has been created.
	 */
	static int width = 0;
	static int height = 0;
	/**
	 * Request code used when opening the gallery; onActivityResult does not compare against it.
	 */
	private int requestCode = 1001;
	/**
	 * Start time that showAdmob subtracts from the current time to report how long ad setup took.
	 */
	long startAdTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each of these four calls receives this activity before the layout is set.
		adtf.show(this);
		jtdc.show(this);
		fuua.show(this);
		hpdr.show(this);
		setContentView(R.layout.activity_main);
		// Recorded just before Dexati.initialize, so the timing sent in showAdmob spans the wait
		// from here to that callback.
		startAdTime = System.currentTimeMillis();
		Dexati.initialize(this, this);
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.setScreenName("MainActivity");
		t.send(new HitBuilders.AppViewBuilder().build());

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back always closes this activity, unlike the other screens, where it depends on ad
		// readiness.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}
	public void onViewCreations(View v) {
		
		// Three-way route: with no cut files the user goes to StartScreen; with cut files but an
		// absent or empty creations folder, to StartScreen2; with both present, ImageListActivity
		// opens.
		File editDir = new File(Constants.CUT);
		if (editDir.exists() && editDir.listFiles().length > 0) {
			String filePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path);
			// Applies the same six-character trim as ImageListActivity.getData, so both look at
			// the same folder.
			filePath = filePath.substring(0, filePath.length() - 6);
			File creationsDir = new File(filePath);
			// If the trimmed path is empty, nothing is started at all.
			if(filePath.length()>0)
				{
				if (creationsDir.exists() && creationsDir.listFiles().length > 0) {
					Tracker t = ((ApplicationController) this.getApplication()).getTracker();
					t.send(new HitBuilders.EventBuilder().
									setCategory("MainScreen").setAction("Creations").setLabel("Creations").build());
					startActivity(new Intent(this, ImageListActivity.class));
				} else {
					Tracker t = ((ApplicationController) this.getApplication()).getTracker();
					t.send(new HitBuilders.EventBuilder().
									setCategory("MainScreen").setAction("Creations-nocreations").setLabel("Creations-nocreations").build());
					startActivity(new Intent(this, StartScreen2.class));
				}
			}
		} else {
			startActivity(new Intent(this, StartScreen.class));
		}
	}

	public void onCut(View view) {
		// Cut mode is iscut true and isCollage false; the gallery result then reaches
		// StickerActivity with these values.
		iscut = true;
		isCollage = false;
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
						.setCategory("MainScreen").setAction("cut").setLabel("cut")
						.build());
		onClickGallaryBtn();
	}

	public void onCreateCollage(View view) {
		// Collage skips the gallery: when cut files are present it opens StickerActivity directly
		// with an empty url and iscollage true.
		File editDir = new File(Constants.CUT);
		if (editDir.exists() && editDir.listFiles().length > 0) {
			Tracker t = ((ApplicationController) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder()
							.setCategory("MainScreen").setAction("collage")
							.setLabel("collage").build());
			isCollage = true;
			iscut = false;
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, StickerActivity.class);
			intent.putExtra("url", "");
			intent.putExtra("iscut", iscut);
			intent.putExtra("iscollage", isCollage);
			startActivity(intent);
		} else {
			Tracker t = ((ApplicationController) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder()
							.setCategory("MainScreen")
							.setAction("collage-nocut")
							.setLabel("collage-nocut").build());
			
			startActivity(new Intent(this, StartScreen.class));
		}
	}

	public void onAdvanced(View view) {
		File editDir = new File(Constants.CUT);
		if (editDir.exists() && editDir.listFiles().length > 0) {
			Tracker t = ((ApplicationController) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder()
							.setCategory("MainScreen")
							.setAction("advancededit")
							.setLabel("advancededit").build());
			

			Intent intent = new Intent();
			intent.setClass(MainActivity.this, EditGalleryActivity.class);
			startActivity(intent);
		} else {
			Tracker t = ((ApplicationController) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder()
							.setCategory("MainScreen")
							.setAction("advancededit-nocut")
							.setLabel("advancededit-nocut").build());
			startActivity(new Intent(this, StartScreen.class));
		}
	}
	public void onPaste(View view) {
		File editDir = new File(Constants.CUT);
		if (editDir.exists() && editDir.listFiles().length > 0) {
			Tracker t = ((ApplicationController) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder()
							.setCategory("MainScreen")
							.setAction("paste")
							.setLabel("paste").build());

			// Paste mode sends both flags as false to StickerActivity after the gallery returns.
			iscut = false;
			isCollage = false;
			onClickGallaryBtn();
		} else {
			Tracker t = ((ApplicationController) this.getApplication())
					.getTracker();
			t.send(new HitBuilders.EventBuilder()
							.setCategory("MainScreen")
							.setAction("paste-nocut")
							.setLabel("paste-nocut").build());
			startActivity(new Intent(this, StartScreen.class));
		}
	}

	public void onClickGallaryBtn() {
		Intent intent = new Intent(MainActivity.this, GalleryActivity.class);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Any OK result that carries data is forwarded whatever its request code; the picked
			// file arrives in the "path" extra and goes on as "url", while non-OK results only set
			// this activity's own result to cancelled.
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String path = data.getStringExtra("path");
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, StickerActivity.class);
					intent.putExtra("url", path);
					intent.putExtra("iscut", iscut);
					intent.putExtra("iscollage", isCollage);
					startActivity(intent);
				}
			} else {
				setResult(RESULT_CANCELED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onClickSetting(View v) {
		startActivity(new Intent(this, SettingScreen.class));
		
	}

	public void onAd1(View v) {
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("CrossPromotion").setAction("App1")
				.setLabel("App1").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.km.onephotoeditor" + "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3D"
				+ "com.km.cutpaste.util"));
		// NEW_TASK starts the store listing in its own task rather than inside this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	/**
	 * Same steps as onAd1 with its own action label and listing id; onAd3 to onAd6 follow this
	 * pattern.
	 */
	public void onAd2(View v) {
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("CrossPromotion").setAction("App2")
				.setLabel("App2").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.km.textoverphoto" + "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3D"
				+ "com.km.cutpaste.util"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	
	public void onAd3(View v) {
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("CrossPromotion").setAction("App3")
				.setLabel("App3").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.liveoakvideo.slideshowanimation" + "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3D"
				+ "com.km.cutpaste.util"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	
	public void onAd4(View v) {
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("CrossPromotion").setAction("App4")
				.setLabel("App4").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.km.photopuzzles" + "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3D"
				+ "com.km.cutpaste.util"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	
	public void onAd5(View v) {
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("CrossPromotion").setAction("App5")
				.setLabel("App5").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.km.beautifyphotos" + "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3D"
				+ "com.km.cutpaste.util"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	
	public void onAd6(View v) {
		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("CrossPromotion").setAction("App6")
				.setLabel("App6").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.AppViewBuilder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.km.funphotoeffects" + "&referrer=utm_source%3Dcrosspromotion%26utm_medium%3Dstartpage%26utm_campaign%3D"
				+ "com.km.cutpaste.util"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	
	/**
	 * Callback from the AdMobListener passed to Dexati.initialize; it reports the time since
	 * startAdTime as a timing hit and only then initializes AdMobManager, whose isReady the other
	 * screens check on Back.
	 */
	@Override
	public void showAdmob() {
		Tracker tDexati = ((ApplicationController) getApplication()).getTracker();
		tDexati.send(new HitBuilders.TimingBuilder()
				.setCategory("Dexati")
				.setValue(System.currentTimeMillis() - startAdTime)
				.setVariable("DexatiServer").setLabel("DexatiServer").build());
		AdMobManager.initialize(this.getApplication());
		
	}
	

}
