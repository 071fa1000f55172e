/*
 * Gives the Robolectric tests helpers that drive the app as a user would. launch resolves the
 * launcher intent, click finds a view by its exact text, and next builds whatever activity the
 * previous one started. pick walks through the photo picker and feeds its result back by hand.
 * Files are written with chosen colours, sizes and modification times so tests can check order and
 * pixels. The cuts folder is emptied before each test so earlier saves don't leak in.
 */
package com.km.cutpaste.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.km.gallery.GalleryActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

/** Shared set-up: the app started as the launcher starts it, and what a person does on its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Before
	public void removeCuts() {
		for (File cut : files(Constants.CUT))
			cut.delete();
	}

	static File[] files(String dir) {
		File[] files = new File(dir).listFiles();
		// A missing folder counts as empty.
		return files == null ? new File[0] : files;
	}

	static File external(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher entry resolves to MainActivity before building it
		// through create, start and resume.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static void click(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches substrings regardless of case, so only exact matches are kept.
		// The loop stops at the first view whose click reaches a listener and fails the test if
		// none does.
		for (View view : views)
			if (((TextView) view).getText().toString().equals(text) && view.performClick())
				return;
		fail("no " + text);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the photo picker by the button and picks the photo at the position. */
	static StickerActivity pick(Activity from, String button, int position) {
		click(from, button);
		GalleryActivity gallery = next(from, GalleryActivity.class);
		((GridView) gallery.findViewById(R.id.gridView)).performItemClick(null, position, 0);
		// The test builds both activities itself, so the picker's result code and intent are
		// handed to the caller explicitly; the caller then starts the sticker screen.
		shadowOf(from).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
		return next(from, StickerActivity.class);
	}

	static View surface(Activity activity) {
		// Each editing screen adds exactly one view to the surface container, and this returns it.
		return ((ViewGroup) activity.findViewById(R.id.surface)).getChildAt(0);
	}

	static File cut(String name, int size, int color, long time) {
		return image(new File(Constants.CUT, name), size, color, time);
	}

	static File image(File file, int size, int color, long time) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		StickerActivity.save(bitmap, file);
		// The modification time is set after saving, because writing the file would otherwise
		// leave the current time on it.
		file.setLastModified(time);
		return file;
	}

	static Bitmap read(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	static Bitmap draw(View view) {
		// Idles the main looper so pending layout runs and the view has a size before it is drawn.
		ShadowLooper.idleMainLooper();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void touch(View view, int action, float x, float y) {
		// Builds a one-pointer event with zero down time, event time and meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
