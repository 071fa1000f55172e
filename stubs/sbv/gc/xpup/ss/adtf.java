// Stand-in for an outside library that can't be had here: show does nothing.
package sbv.gc.xpup.ss;

import android.app.Activity;

public class adtf {
	public static void show(Activity activity) {
	}
}
