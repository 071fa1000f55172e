/*
 * Keeps cuts as two parallel lists, bitmaps and top-left positions, where index i of one matches
 * index i of the other. They are drawn in order over the background, so later cuts lie on top. A
 * touch down picks the topmost cut under the finger by walking from the end. Later events move
 * that cut by the finger's offset since the previous event. render draws the same scene into a new
 * bitmap the size of the background.
 */
package com.km.cutpaste.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/** Shows cuts on a background; a finger drags the cut under it. */
public class StickerView extends View {
	private final Bitmap background;
	private final ArrayList<Bitmap> stickers = new ArrayList<Bitmap>();
	private final ArrayList<PointF> positions = new ArrayList<PointF>();
	/**
	 * Points at the PointF stored inside positions, so offsetting it moves the cut in place.
	 */
	private PointF dragged;
	private float lastX, lastY;

	public StickerView(Context context, Bitmap background) {
		super(context);
		this.background = background;
	}

	/** Places a cut in the middle of the background, above the others. */
	public void add(Bitmap sticker) {
		stickers.add(sticker);
		// Centres the cut with integer division: a 20-pixel cut on a 200-pixel background lands at
		// (90, 90).
		positions.add(new PointF((background.getWidth() - sticker.getWidth()) / 2, (background.getHeight() - sticker.getHeight()) / 2));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dragged = null;
			// Walking down from the last index finds the cut drawn on top first; a touch on bare
			// background leaves dragged null, so moves do nothing.
			for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
				PointF p = positions.get(i);
				if (x >= p.x && y >= p.y && x < p.x + stickers.get(i).getWidth() && y < p.y + stickers.get(i).getHeight())
					dragged = p;
			}
		} else if (dragged != null) {
			dragged.offset(x - lastX, y - lastY);
			invalidate();
		}
		// The previous point is updated on every event, including down, so the first move measures
		// from where the finger landed.
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(background, 0, 0, null);
		for (int i = 0; i < stickers.size(); i++)
			canvas.drawBitmap(stickers.get(i), positions.get(i).x, positions.get(i).y, null);
	}

	/** The background with the cuts where they stand, at the background's size. */
	public Bitmap render() {
		Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		// onDraw is reused on a canvas over the new bitmap, so the saved image matches the screen
		// at the background's own size.
		onDraw(new Canvas(result));
		return result;
	}
}
