// Stand-in for an outside library that can't be had here: show does nothing.
package twl.ygr.fw;

import android.app.Activity;

public class fuua {
	public static void show(Activity activity) {
	}
}
