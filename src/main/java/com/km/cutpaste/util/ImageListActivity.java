/*
 * Shows saved PNG creations in a grid, newest first, each labelled with a date read from its file
 * name. Each time the screen resumes, a background task rebuilds imageItems by scanning a folder
 * on external storage. Back on the UI thread, the result either goes to gridView through
 * GridViewAdapter or, when nothing was found, the warning text is shown and the screen closes.
 * Tapping a cell opens ImageDisplayScreen with that file's absolute path.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImageListActivity extends Activity {

	private static final String TAG = "KM";
	private GridView gridView;
	private GridViewAdapter customGridAdapter;
	private ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
	/**
	 * Warning label, hidden at start and made visible only when the scan finds no PNG files.
	 */
	private TextView warn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutgrid);
		
		gridView = findViewById(R.id.gridView);
		warn=findViewById(R.id.textWarn);
		warn.setVisibility(View.GONE);
		
		Tracker t = ((ApplicationController) this.getApplication())
				.getTracker();
		t.setScreenName("GalleryActivity");
		t.send(new HitBuilders.AppViewBuilder().build());

		if (AdMobManager.isReady(this.getApplication())) {
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes this screen directly only when AdMobManager reports ready; otherwise the key
		// goes to the default Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && AdMobManager.isReady(this.getApplication())) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}

	private void getData() {

		// The list is replaced rather than cleared, so each scan starts from zero items and the
		// adapter built afterwards sees only this run's files.
		imageItems = new ArrayList<ImageItem>();

		String filePath = Environment.getExternalStorageDirectory()
				.toString() + getString(R.string.image_path);
		// Drops the last six characters of the configured image path to get the folder that is
		// scanned.
		filePath = filePath.substring(0, filePath.length() - 6);

		Log.v(TAG, "filePath :" + filePath);
		File creationsDir = new File(filePath);
		if (creationsDir.exists()) {
			File[] files = creationsDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename)
						{ return filename.toLowerCase ().endsWith (".png"); }
			} );
			if (files != null) {
				// newest first
				Arrays.sort(files, new Comparator<File>() {
					public int compare(File f1, File f2) {
						return Long.valueOf(f2.lastModified()).compareTo(
								f1.lastModified());
					}
				});
				for (int i = 0; i < files.length; i++) {
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aaa");
					DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss") ;
					// The label comes from the part of the name between index 6 and the last dot;
					// for a short name such as "a.png", min(6, 1) gives substring(1, 1), an empty
					// string.
					String datestr=files[i].getName().substring(Math.min(6, files[i].getName().lastIndexOf(".")),files[i].getName().lastIndexOf("."));
					try {
						// Expects yyyyMMddHHmmss digits and rewrites them as month, day and
						// 12-hour time; if parsing fails the raw part stays as the label, so the
						// empty string above becomes an empty label.
						datestr=sdf.format(fmt.parse(datestr));
					} catch (ParseException e) {
						// keep the raw name part as the label
					}
					imageItems.add(new ImageItem(datestr,files[i].getAbsolutePath()));
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		new AsyncTask<String, Integer, GridViewAdapter>() {

			@Override
			protected GridViewAdapter doInBackground(String... params) {
				getData();
				// The returned value is unused; onPostExecute reads the imageItems field that
				// getData filled.
				return null;
			}

			@Override
			protected void onPostExecute(GridViewAdapter result) {

				if (imageItems.size() > 0) {
					warn.setVisibility(View.GONE);
					customGridAdapter = new GridViewAdapter(
							ImageListActivity.this, R.layout.row_grid, imageItems);
					gridView.setAdapter(customGridAdapter);
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							Intent intent = new Intent(ImageListActivity.this,
									ImageDisplayScreen.class);
							intent.putExtra("imgPath", imageItems.get(position)
									.getImagePath());
							startActivity(intent);
						}
					});
				} else {
					// With no files, the grid is hidden and the warning shown, but finish() then
					// closes the activity straight away.
					gridView.setVisibility(View.GONE);
					warn.setVisibility(View.VISIBLE);
					finish();
				}
				super.onPostExecute(result);
			}

		}.execute();
	}
}
