/*
 * Checks the listing screens. My creations shows only the creations folder, newest first, titles
 * each entry by the stamp in its name, and opens the full image. With no cuts or creations, each
 * feature button leads to StartScreen, and once a cut exists My creations leads to StartScreen2.
 * The photo picker lists only images, newest first, and hands the choice to Cut and Paste.
 */
package com.km.cutpaste.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.km.gallery.GalleryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

public class CreationsTest extends AppTestBase {
	@Test
	public void creationsListNewestFirstAndOpen() {
		cut("cut.png", 20, Color.RED, 1000);
		image(external("CutPaste/Creations/a.png"), 20, Color.RED, 1000);
		File newest = image(external("CutPaste/Creations/image_20261216100000.png"), 30, Color.RED, 2000);
		// Runs async tasks inline, so the list has loaded once the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity main = launch();
		click(main, "My creations");
		ImageListActivity list = next(main, ImageListActivity.class);
		ShadowLooper.idleMainLooper();
		GridView grid = list.findViewById(R.id.gridView);
		// Only the two creations are listed; the cut saved in the cuts folder is not.
		assertEquals(2, grid.getCount());
		// The newest creation's title is built from the 14-digit stamp in its file name.
		assertEquals("Dec 16 10:00 AM", ((ImageItem) grid.getItemAtPosition(0)).getTitle());
		grid.performItemClick(null, 0, 0);
		ImageDisplayScreen display = next(list, ImageDisplayScreen.class);
		ImageView shown = (ImageView) ((ViewGroup) display.findViewById(android.R.id.content)).getChildAt(0);
		// A width of 30 identifies the newest file, since the other two are 20 pixels square.
		assertEquals(30, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void withoutCutsOrCreationsStartScreensGuide() {
		MainActivity main = launch();
		for (String button : new String[] { "My creations", "Paste", "Collage", "Advanced edit" }) {
			click(main, button);
			next(main, StartScreen.class);
		}
		click(main, "Cut");
		// No photos are on storage here, so the picker shows its warning.
		assertEquals(View.VISIBLE, next(main, GalleryActivity.class).findViewById(R.id.textWarn).getVisibility());
		cut("cut.png", 20, Color.RED, 1000);
		click(main, "My creations");
		next(main, StartScreen2.class);
	}

	@Test
	public void pickedPhotoOpensCut() {
		File older = image(external("DCIM/Camera/a.jpg"), 20, Color.RED, 1000);
		File newer = image(external("Pictures/b.png"), 20, Color.RED, 2000);
		// The .txt file is newest of all but must be left out, so position 0 is b.png.
		image(external("Pictures/c.txt"), 20, Color.RED, 3000);
		MainActivity main = launch();
		StickerActivity sticker = pick(main, "Cut", 0);
		assertEquals(newer.getPath(), sticker.getIntent().getStringExtra("url"));
		assertTrue(sticker.getIntent().getBooleanExtra("iscut", false));
		click(main, "Paste");
		StartScreen start = next(main, StartScreen.class);
		sticker = pick(start, "Cut", 1);
		assertEquals(older.getPath(), sticker.getIntent().getStringExtra("url"));
		assertTrue(sticker.getIntent().getBooleanExtra("isGallery", false));
		// Picking through StartScreen sets isGallery, and StartScreen finishes itself after
		// handing the photo on.
		assertTrue(start.isFinishing());
	}
}
