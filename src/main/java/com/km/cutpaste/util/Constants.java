/*
 * Fixes the external-storage folder where saved cuts are written and later read back.
 */
package com.km.cutpaste.util;

import android.os.Environment;

public class Constants {
	public static final String CUT = Environment.getExternalStorageDirectory() + "/CutPaste/Cuts";
}
