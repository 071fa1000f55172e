/*
 * Shows the image whose file path arrives in the "imgPath" extra, decoded at full size, as the
 * screen's only view.
 */
package com.km.cutpaste.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ImageDisplayScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView view = new ImageView(this);
		view.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
		setContentView(view);
	}
}
