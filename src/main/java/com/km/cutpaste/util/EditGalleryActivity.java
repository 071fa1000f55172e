/*
 * Shows the cuts folder as a grid through the shared adapter. Tapping a cut opens it in a
 * TraceView in erase mode, with the magnifier following the advanced-edit setting. onSave writes
 * the erased pixels back over the same file and rebuilds the grid, so the file and view fields
 * always refer to the last cut opened.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.File;
import java.util.Arrays;

/** Lists the saved cuts; a tap opens one in the eraser, and onSave writes it back. */
public class EditGalleryActivity extends Activity {
	private File cut;
	private TraceView eraser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showCuts();
	}

	private void showCuts() {
		final File[] cuts = new File(Constants.CUT).listFiles();
		GridViewAdapter.showFiles(this, Arrays.asList(cuts), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				cut = cuts[position];
				// The decoded bitmap is copied as mutable ARGB_8888 because the eraser draws CLEAR
				// strokes straight into it, and onSave later saves those same pixels.
				eraser = new TraceView(EditGalleryActivity.this, BitmapFactory.decodeFile(cut.getPath()).copy(Bitmap.Config.ARGB_8888, true),
						true, PreferenceUtil.isMagnifyEnableOnAdvanceEdit(EditGalleryActivity.this));
				setContentView(R.layout.sticker);
				((ViewGroup) findViewById(R.id.surface)).addView(eraser);
			}
		});
	}

	/**
	 * Only valid after a cut has been tapped, since eraser and cut stay null until then.
	 */
	public void onSave(View v) {
		StickerActivity.save(eraser.getBitmap(), cut);
		showCuts();
	}
}
