// Stand-in for an outside library that can't be had here: show does nothing.
package ieco.ikov.aqw;

import android.app.Activity;

public class jtdc {
	public static void show(Activity activity) {
	}
}
