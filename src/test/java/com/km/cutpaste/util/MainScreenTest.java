/*
 * Checks the main screen. The ad manager is ready after launch, each store button opens its market
 * page, and back finishes the screen without starting anything. The settings screen toggles both
 * magnifier switches and picks the trace colour through a colour dialog, where cancelling leaves
 * the saved colour alone.
 */
package com.km.cutpaste.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dexati.adclient.AdMobManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class MainScreenTest extends AppTestBase {
	/**
	 * Pairs each button's text with the package id its market link must name.
	 */
	private static final String[][] STORE_LINKS = { { "One Photo Editor", "com.km.onephotoeditor" },
			{ "Text Over Photo", "com.km.textoverphoto" }, { "Slideshow Animation", "com.liveoakvideo.slideshowanimation" },
			{ "Photo Puzzles", "com.km.photopuzzles" }, { "Beautify Photos", "com.km.beautifyphotos" },
			{ "Fun Photo Effects", "com.km.funphotoeffects" } };
	private SettingScreen settings;

	@Test
	public void startOpensMainScreenAndReadiesAds() {
		assertTrue(AdMobManager.isReady(launch().getApplication()));
	}

	@Test
	public void storeButtonsOpenTheirStorePages() {
		MainActivity main = launch();
		for (String[] link : STORE_LINKS) {
			click(main, link[0]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// The trailing & requires further query parameters after the id.
			assertTrue(intent.getDataString().startsWith("market://details?id=" + link[1] + "&"));
		}
	}

	@Test
	public void backFinishesMainScreen() {
		MainActivity main = launch();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/**
	 * Clicks a switch and returns the drawable resource it now shows, so the on and off images can
	 * be compared.
	 */
	private int tap(int id) {
		settings.findViewById(id).performClick();
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int colorOf(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private int pickColor(float x, int button) {
		settings.findViewById(R.id.imageview_current_color).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A touch at x on the saturation and brightness square changes the preview, and its colour
		// is read before the chosen button closes the dialog.
		touch(dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri), MotionEvent.ACTION_DOWN, x, 20);
		int picked = colorOf(dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_newColor));
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return picked;
	}

	@Test
	public void settingsFlipMagnifiersAndPickTheColour() {
		MainActivity main = launch();
		click(main, "Settings");
		settings = next(main, SettingScreen.class);
		// Both magnifiers start on: one tap turns a switch off and stores false, and a second tap
		// turns it back on.
		assertEquals(R.drawable.btn_off, tap(R.id.imageview_checkbox_mgnify_cut));
		assertEquals(false, PreferenceUtil.isMagnifyEnableOnCut(settings));
		assertEquals(R.drawable.btn_on, tap(R.id.imageview_checkbox_mgnify_cut));
		assertEquals(R.drawable.btn_off, tap(R.id.imageview_checkbox_mgnify_adv_edit));
		assertEquals(false, PreferenceUtil.isMagnifyEnableOnAdvanceEdit(settings));

		int picked = pickColor(20, DialogInterface.BUTTON_POSITIVE);
		assertNotEquals(Color.WHITE, picked);
		// The cancelled pick at x = 100 differs from the first, yet the stored and shown colour
		// stay the first one.
		assertNotEquals(picked, pickColor(100, DialogInterface.BUTTON_NEGATIVE));
		assertEquals(picked, PreferenceUtil.getColor(settings));
		assertEquals(picked, colorOf(settings.findViewById(R.id.imageview_current_color)));
	}
}
