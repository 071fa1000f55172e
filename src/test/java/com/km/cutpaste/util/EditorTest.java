/*
 * Drives the editing screens on a 200-pixel blue photo with a red middle square. It covers tracing
 * and saving a cut, the magnifier and trace-colour settings, dragging and saving pasted cuts, the
 * white collage, and the eraser on saved cuts. Each test reads the saved file back and checks
 * pixels at points worked out from the traced or dragged coordinates.
 */
package com.km.cutpaste.util;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditorTest extends AppTestBase {
	private MainActivity main;

	/** A blue photo, 200 pixels square, with a red square from 80 to 120 in the middle. */
	@Before
	public void photo() {
		File photo = image(external("DCIM/photo.png"), 200, Color.BLUE, 0);
		Bitmap bitmap = read(photo).copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		// The clip limits drawColor to the square from 80 to 120 on both axes.
		canvas.clipRect(80, 80, 120, 120);
		canvas.drawColor(Color.RED);
		StickerActivity.save(bitmap, photo);
		main = launch();
	}

	private static Bitmap creation() {
		File[] creations = files(external("CutPaste/Creations").getPath());
		assertEquals(1, creations.length);
		// The name must be image_ followed by the 14-digit save stamp.
		assertTrue(creations[0].getName().matches("image_\\d{14}\\.png"));
		return read(creations[0]);
	}

	@Test
	public void cutKeepsTheTracedPartOnly() {
		StickerActivity sticker = pick(main, "Cut", 0);
		click(sticker, "Save");
		// Saving before any trace only shows the toast and writes no cut.
		assertEquals(sticker.getString(R.string.nothing_traced), ShadowToast.getTextOfLatestToast());
		assertEquals(0, files(Constants.CUT).length);
		View trace = surface(sticker);
		touch(trace, ACTION_DOWN, 40, 40);
		touch(trace, ACTION_MOVE, 160, 40);
		// The three points trace a triangle with its long side on x + y = 200; its bounds start at
		// (40, 40) and are 120 wide. Cut point (50,50) is photo (90,90), red and inside the
		// triangle. Cut point (5,5) is photo (45,45), blue. Cut point (100,100) is photo
		// (140,140), beyond the long side, so it is transparent.
		touch(trace, ACTION_UP, 40, 160);
		click(sticker, "Save");
		assertTrue(sticker.isFinishing());
		Bitmap cut = read(files(Constants.CUT)[0]);
		assertEquals(120, cut.getWidth());
		assertEquals(Color.RED, cut.getPixel(50, 50));
		assertEquals(Color.BLUE, cut.getPixel(5, 5));
		assertEquals(Color.TRANSPARENT, cut.getPixel(100, 100));
	}

	@Test
	public void magnifierFollowsSettingAndTraceItsColour() {
		View trace = surface(pick(main, "Cut", 0));
		touch(trace, ACTION_DOWN, 100, 100);
		// With the finger at (100, 100), the magnifier centre (60, 60) shows the red middle of the
		// photo.
		assertEquals(Color.RED, draw(trace).getPixel(60, 60));
		PreferenceUtil.setEnableMagnifyOnCut(main, false);
		PreferenceUtil.setColor(main, Color.GREEN);
		trace = surface(pick(main, "Cut", 0));
		touch(trace, ACTION_DOWN, 100, 100);
		touch(trace, ACTION_MOVE, 180, 100);
		Bitmap screen = draw(trace);
		// With the magnifier off, (60, 60) shows the blue photo itself, and the green trace from x
		// = 100 to 180 covers (140, 100).
		assertEquals(Color.BLUE, screen.getPixel(60, 60));
		assertEquals(Color.GREEN, screen.getPixel(140, 100));
	}

	@Test
	public void pasteDrawsTheCutsWhereDragged() {
		cut("old.png", 20, Color.YELLOW, 1000);
		cut("new.png", 20, Color.GREEN, 2000);
		StickerActivity sticker = pick(main, "Paste", 0);
		View board = surface(sticker);
		touch(board, ACTION_DOWN, 100, 100);
		// The newest cut, green, starts at (90, 90). Moving by (30, 40) puts it at (120, 130), so
		// it covers (130, 140).
		touch(board, ACTION_MOVE, 130, 140);
		click(sticker, "Add");
		// The two taps place yellow and then green again, since the index wraps after two cuts;
		// both land at (90, 90), green on top.
		click(sticker, "Add");
		touch(board, ACTION_DOWN, 100, 100);
		// The touch picks the top green copy, and moving by (−40, −40) takes it to (50, 50).
		// Yellow is left showing at (100, 100), and the background at (10, 10).
		touch(board, ACTION_MOVE, 60, 60);
		click(sticker, "Save");
		Bitmap creation = creation();
		assertEquals(200, creation.getWidth());
		assertEquals(Color.GREEN, creation.getPixel(130, 140));
		assertEquals(Color.GREEN, creation.getPixel(60, 60));
		assertEquals(Color.YELLOW, creation.getPixel(100, 100));
		assertEquals(Color.BLUE, creation.getPixel(10, 10));
	}

	@Test
	public void collageIsWhiteWithTheCut() {
		cut("new.png", 20, Color.GREEN, 2000);
		click(main, "Collage");
		click(next(main, StickerActivity.class), "Save");
		Bitmap creation = creation();
		assertEquals(MainActivity.width, creation.getWidth());
		assertEquals(Color.WHITE, creation.getPixel(5, 5));
		// The single green cut is centred on the screen-sized white background, so the middle
		// pixel is green and the corner stays white.
		assertEquals(Color.GREEN, creation.getPixel(MainActivity.width / 2, MainActivity.height / 2));
	}

	@Test
	public void eraserClearsAlongTheStrokeAndSaves() {
		File green = cut("green.png", 100, Color.GREEN, 1000);
		File yellow = cut("yellow.png", 100, Color.YELLOW, 2000);
		click(main, "Advanced edit");
		EditGalleryActivity edit = next(main, EditGalleryActivity.class);
		GridView grid = edit.findViewById(R.id.gridView);
		assertEquals(2, grid.getCount());
		// The edit grid is not sorted, so the position of the green cut is looked up rather than
		// assumed.
		int position = ((ImageItem) grid.getItemAtPosition(0)).getImagePath().equals(green.getPath()) ? 0 : 1;
		grid.performItemClick(null, position, 0);
		View eraser = surface(edit);
		touch(eraser, ACTION_DOWN, 0, 50);
		// With the finger at (0, 50), screen point (100, 60) lies inside the magnifier and maps to
		// cut point (20, 50), still green before any move.
		assertEquals(Color.GREEN, draw(eraser).getPixel(100, 60));
		// Clears a 30-pixel stroke along y = 50, so (50, 50) becomes transparent while (50, 5)
		// keeps its green.
		touch(eraser, ACTION_MOVE, 100, 50);
		touch(eraser, ACTION_UP, 100, 50);
		click(edit, "Save");
		assertEquals(Color.TRANSPARENT, read(green).getPixel(50, 50));
		assertEquals(Color.GREEN, read(green).getPixel(50, 5));
		assertEquals(Color.YELLOW, read(yellow).getPixel(50, 50));

		PreferenceUtil.setEnableMagnifyOnAdvanceEdit(main, false);
		((GridView) edit.findViewById(R.id.gridView)).performItemClick(null, position, 0);
		eraser = surface(edit);
		touch(eraser, ACTION_DOWN, 0, 50);
		// Without the magnifier, (100, 60) shows the reopened cut directly, and x = 100 lies just
		// past its 100-pixel width, so the pixel is transparent.
		assertEquals(Color.TRANSPARENT, draw(eraser).getPixel(100, 60));
	}
}
