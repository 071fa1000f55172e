package com.km.cutpaste.util;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.FileOutputStream;

/** Starts the app as the launcher does and saves a picture of its screen to target/screen.png. */
public class Launch extends AppTestBase {
	@Test
	public void start() throws Exception {
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			draw(launch().getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
