// Stand-in for an outside library that can't be had here: show does nothing.
package iqd.rmzz.ubmk;

import android.app.Activity;

public class hpdr {
	public static void show(Activity activity) {
	}
}
