/*
 * Draws a bitmap and follows one finger. In trace mode the finger builds a path, shown as a thin
 * line over the bitmap and later used by getCut as a mask. In erase mode each event clears a
 * 30-pixel round-capped line straight into the bitmap, so the bitmap must be mutable, and
 * getBitmap returns the edited pixels. While the finger is down and magnifying is on, onDraw
 * repeats the scene at double size inside a circle of radius 60 at the top-left corner, centred on
 * the finger.
 */
package com.km.cutpaste.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** Shows a bitmap under one finger: traces round a part to cut, or, in erase mode, clears what the finger passes. */
public class TraceView extends View {
	private static final float MAGNIFIER_RADIUS = 60;
	private static final float MAGNIFIER_ZOOM = 2;
	private final Bitmap bitmap;
	private final boolean erase;
	private final boolean magnify;
	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path magnifier = new Path();
	private boolean down;
	private float x, y;

	public TraceView(Context context, Bitmap bitmap, boolean erase, boolean magnify) {
		super(context);
		this.bitmap = bitmap;
		this.erase = erase;
		this.magnify = magnify;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke colour only shows in trace mode, because CLEAR ignores colour and zeroes
		// every pixel it covers.
		paint.setStrokeWidth(erase ? 30 : 4);
		paint.setColor(PreferenceUtil.getColor(context));
		if (erase)
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// The circle is centred at (60, 60) with radius 60, so the magnifier fills the top-left
		// 120×120 square.
		magnifier.addCircle(MAGNIFIER_RADIUS, MAGNIFIER_RADIUS, MAGNIFIER_RADIUS, Path.Direction.CW);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			path.reset();
			path.moveTo(event.getX(), event.getY());
		} else {
			// Every event after down, including up, extends the path. In erase mode the cleared
			// segment runs from the previous point to this one.
			path.lineTo(event.getX(), event.getY());
			if (erase)
				new Canvas(bitmap).drawLine(x, y, event.getX(), event.getY(), paint);
		}
		x = event.getX();
		y = event.getY();
		// Stays true through moves and turns false on up or cancel, which hides the magnifier.
		down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawContent(canvas);
		if (down && magnify) {
			canvas.save();
			canvas.clipPath(magnifier);
			canvas.drawColor(Color.LTGRAY);
			// Translating before scaling maps point p to 60 − 2·finger + 2p. With the finger at
			// (100, 100), the point p = 100 lands at 60, the circle's centre.
			canvas.translate(MAGNIFIER_RADIUS - MAGNIFIER_ZOOM * x, MAGNIFIER_RADIUS - MAGNIFIER_ZOOM * y);
			canvas.scale(MAGNIFIER_ZOOM, MAGNIFIER_ZOOM);
			drawContent(canvas);
			canvas.restore();
		}
	}

	private void drawContent(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
		if (!erase)
			canvas.drawPath(path, paint);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** The traced part cropped to its bounds, transparent outside the trace; null when nothing is traced. */
	public Bitmap getCut() {
		RectF bounds = new RectF();
		// Bounds are computed on the exact curve. roundOut then widens fractional edges to whole
		// pixels: a trace through (40,40), (160,40) and (40,160) gives a rectangle 120 pixels
		// wide.
		path.computeBounds(bounds, true);
		Rect r = new Rect();
		bounds.roundOut(r);
		// A trace of a single point has empty bounds, and a trace lying wholly off the bitmap
		// fails the intersect; both return null. Otherwise r is clipped to the bitmap.
		if (r.isEmpty() || !r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()))
			return null;
		Bitmap cut = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cut);
		// Shifts drawing so the rectangle's top-left corner becomes (0, 0) of the cut.
		canvas.translate(-r.left, -r.top);
		// The default paint fills the path opaquely and closes it implicitly. SRC_IN then keeps
		// bitmap pixels only where that fill lies, leaving everything else transparent.
		canvas.drawPath(path, new Paint());
		Paint inside = new Paint();
		inside.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, inside);
		return cut;
	}
}
