/*
 * Reads and writes three user settings in one private SharedPreferences file named after the
 * app_name string: magnify on cut, magnify on advanced edit, and a colour. Setters commit
 * synchronously, so a getter called right afterwards sees the new value. Unset keys fall back to
 * true for both magnify flags and to white for the colour.
 */
package com.km.cutpaste.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;

public class PreferenceUtil {

	private static final String EXTRA_ENABLE_MAGNIFY_ON_CUT = "cut magnify enable";
	private static final String EXTRA_ENABLE_MAGNIFY_ON_ADVANCE_EDIT = "advance edit magnify enable";
	/**
	 * Key under which setColor stores the chosen colour as an int.
	 */
	private static final String EXTRA_ENABLE_SET_COLOR = "setColor";
	
	public static void setEnableMagnifyOnCut(Context context,boolean isEnable) {
		SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		Editor editor = setting.edit();
		editor.putBoolean(EXTRA_ENABLE_MAGNIFY_ON_CUT, isEnable);
		// commit writes before returning, which SettingScreen relies on when it re-reads the value
		// right after a toggle.
		editor.commit();
	}
	
	public static void setEnableMagnifyOnAdvanceEdit(Context context,boolean isEnable) {
		SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		Editor editor = setting.edit();
		editor.putBoolean(EXTRA_ENABLE_MAGNIFY_ON_ADVANCE_EDIT, isEnable);
		editor.commit();
	}
	
	public static boolean isMagnifyEnableOnCut(Context context) {
		SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		// Defaults to true, so magnify is on until the user turns it off.
		return setting.getBoolean(EXTRA_ENABLE_MAGNIFY_ON_CUT, true);
	}
	
	public static boolean isMagnifyEnableOnAdvanceEdit(Context context) {
		SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		return setting.getBoolean(EXTRA_ENABLE_MAGNIFY_ON_ADVANCE_EDIT, true);
	}
	
	public static void setColor(Context context,int color) {
		SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		Editor editor = setting.edit();
		editor.putInt(EXTRA_ENABLE_SET_COLOR, color);
		editor.commit();
	}
	
	public static int getColor(Context context) {
		SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		// Defaults to Color.WHITE when no colour has been saved.
		return setting.getInt(EXTRA_ENABLE_SET_COLOR, Color.WHITE);
	}
}
