/*
 * Collects image files from the DCIM and Pictures folders and every folder below them, sorts them
 * newest first, and shows them in the shared grid. A tap returns the chosen file's absolute path
 * in the "path" result extra and closes the screen. When nothing is found, the warning view is
 * shown over the empty grid.
 */
package com.km.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.km.cutpaste.util.GridViewAdapter;
import com.km.cutpaste.util.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Lists the photos of the camera and pictures folders, newest first; a tap hands its path back. */
public class GalleryActivity extends Activity {
	private final ArrayList<File> photos = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File root = Environment.getExternalStorageDirectory();
		findPhotos(new File(root, Environment.DIRECTORY_DCIM));
		findPhotos(new File(root, Environment.DIRECTORY_PICTURES));
		// Sorting the list that the grid's listener also indexes keeps tap positions in step with
		// the files shown.
		Collections.sort(photos, GridViewAdapter.NEWEST_FIRST);
		GridViewAdapter.showFiles(this, photos, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("path", photos.get(position).getAbsolutePath()));
				finish();
			}
		});
		if (photos.isEmpty())
			findViewById(R.id.textWarn).setVisibility(View.VISIBLE);
	}

	private void findPhotos(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, which is then skipped.
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory())
					findPhotos(file);
				else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)"))
					photos.add(file);
			}
		}
	}
}
