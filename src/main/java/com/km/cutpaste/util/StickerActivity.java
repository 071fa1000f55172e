/*
 * Runs in one of three modes chosen by intent extras. With iscut, the fitted photo goes into a
 * tracing TraceView. With iscollage, a screen-sized white bitmap becomes the background; otherwise
 * the fitted photo does. In both paste modes the cuts folder is listed newest first and the first
 * cut is placed at once. onSave picks what to write by which view exists: a paste view saves a
 * timestamped creation, a trace saves a new cut, and an empty trace only shows a toast.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** Cuts a part out of the photo at "url", or pastes the saved cuts onto it, or onto a white collage. */
public class StickerActivity extends Activity {
	private TraceView traceView;
	private StickerView stickerView;
	private File[] cuts;
	private int nextCut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticker);
		ViewGroup surface = findViewById(R.id.surface);
		String url = getIntent().getStringExtra("url");
		if (getIntent().getBooleanExtra("iscut", false)) {
			// The early return leaves stickerView and cuts null, which onSave relies on to tell
			// the modes apart.
			traceView = new TraceView(this, fit(BitmapFactory.decodeFile(url)), false, PreferenceUtil.isMagnifyEnableOnCut(this));
			surface.addView(traceView);
			return;
		}
		Bitmap background;
		if (getIntent().getBooleanExtra("iscollage", false)) {
			background = Bitmap.createBitmap(MainActivity.width, MainActivity.height, Bitmap.Config.ARGB_8888);
			background.eraseColor(Color.WHITE);
		} else {
			background = fit(BitmapFactory.decodeFile(url));
		}
		stickerView = new StickerView(this, background);
		surface.addView(stickerView);
		findViewById(R.id.add).setVisibility(View.VISIBLE);
		cuts = new File(Constants.CUT).listFiles();
		Arrays.sort(cuts, GridViewAdapter.NEWEST_FIRST);
		onAdd(null);
	}

	/** Scales a photo down to fit the screen. */
	private static Bitmap fit(Bitmap photo) {
		// The min with 1 never enlarges a photo. A 2000×1000 photo on a 1000×1600 screen takes
		// min(0.5, 1.6) = 0.5 and becomes 1000×500; a photo smaller than the screen keeps scale 1.
		float scale = Math.min(1, Math.min((float) MainActivity.width / photo.getWidth(), (float) MainActivity.height / photo.getHeight()));
		return Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
	}

	/** Places the next older cut, round again after the oldest. */
	public void onAdd(View v) {
		// nextCut only grows, and the modulo wraps it. With three cuts, successive calls take
		// indices 0, 1, 2, 0 and so on, so the first call from onCreate places the newest cut.
		stickerView.add(BitmapFactory.decodeFile(cuts[nextCut++ % cuts.length].getPath()));
	}

	public void onSave(View v) {
		// Only one of the two views exists per launch, because onCreate builds either the trace or
		// the paste view.
		Bitmap cut = traceView == null ? null : traceView.getCut();
		if (stickerView != null) {
			// The 14-digit stamp names creations apart to the second; two saves within the same
			// second would share a name.
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			save(stickerView.render(), new File(Environment.getExternalStorageDirectory() + getString(R.string.image_path) + time + ".png"));
		} else if (cut != null) {
			// New cuts are named by the current time in milliseconds, and the finish below runs
			// only after a file has been written.
			save(cut, new File(Constants.CUT, "cut_" + System.currentTimeMillis() + ".png"));
		} else {
			Toast.makeText(this, R.string.nothing_traced, Toast.LENGTH_SHORT).show();
			return;
		}
		finish();
	}

	static void save(Bitmap bitmap, File file) {
		// Creates the parent folders first so the stream can open. An IOException is only printed,
		// so callers carry on, and onSave still finishes.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG keeps the alpha channel that cuts need for their transparent surroundings; the
			// quality argument is ignored for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
