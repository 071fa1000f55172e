/*
 * Turns a list of files into a grid of thumbnails with titles. showFiles replaces the activity's
 * content with the grid layout and wraps each file as an ImageItem of its name and absolute path.
 * It then installs this adapter and the caller's tap listener, so the listener's position indexes
 * the caller's own list. getView decodes each thumbnail at reduced resolution. NEWEST_FIRST is
 * shared with the screens that sort files before listing them.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GridViewAdapter extends ArrayAdapter<ImageItem> {
	private static final int THUMBNAIL_SIZE = 128;
	private final int layout;
	/**
	 * Orders by last-modified time, descending; Long.compare avoids the overflow that a
	 * subtraction cast to int could give.
	 */
	public static final Comparator<File> NEWEST_FIRST = new Comparator<File>() {
		public int compare(File f1, File f2) {
			return Long.compare(f2.lastModified(), f1.lastModified());
		}
	};

	public GridViewAdapter(Context context, int layout, ArrayList<ImageItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses a recycled row when the grid offers one and inflates a new one otherwise.
		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		ImageItem item = getItem(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions. inSampleSize then divides the larger side by
		// 128: a 1000×600 photo gives 7, which the decoder rounds down to a power of two (4).
		// Anything under 256 pixels gives 1 and decodes at full size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(item.getImagePath(), options);
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
		options.inJustDecodeBounds = false;
		((ImageView) view.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(item.getImagePath(), options));
		((TextView) view.findViewById(R.id.text)).setText(item.getTitle());
		return view;
	}

	/** Shows the files in the grid of layoutgrid, each titled by its name, and hands taps to the listener. */
	public static void showFiles(Activity activity, List<File> files, AdapterView.OnItemClickListener listener) {
		activity.setContentView(R.layout.layoutgrid);
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		for (File file : files)
			items.add(new ImageItem(file.getName(), file.getAbsolutePath()));
		GridView gridView = activity.findViewById(R.id.gridView);
		gridView.setAdapter(new GridViewAdapter(activity, R.layout.row_grid, items));
		gridView.setOnItemClickListener(listener);
	}
}
