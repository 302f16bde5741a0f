/*
 * Stores app settings in one private SharedPreferences file named "config" through static helpers.
 * creator must run before any other method, because every getter and setter goes through the
 * static fields it sets. Each setter writes to disk at once.
 */
package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalTools {
	private static SharedPreferences sPreferences;
	private static SharedPreferences.Editor editor;

	/**
	 * Must be called first; until then sPreferences and editor are null and every other call
	 * throws a NullPointerException.
	 */
	public static void creator(Context activity) {
		sPreferences = activity.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// The one editor is reused by every setter, so each commit also writes anything else still
		// pending on it.
		editor = sPreferences.edit();
	}

	public static boolean isKey(String key) {
		return sPreferences.contains(key);
	}

	public static void setLocalDataStr(String key, String value) {
		editor.putString(key, value);
		// commit blocks until the write finishes.
		editor.commit();
	}

	public static void setLocalDataInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setLocalDataFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public static void setLocalDataLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public static void setLocalDataBool(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String getLocalDataStr(String key) {
		// An absent key returns the string "false" rather than null, so use isKey to tell a
		// missing key from a stored "false".
		return sPreferences.getString(key, "false");
	}

	public static int getLocalDataInt(String key) {
		return sPreferences.getInt(key, 0);
	}

	public static boolean getLocalDataBool(String key) {
		return sPreferences.getBoolean(key, false);
	}

	public static float getLocalDataFloat(String key) {
		return sPreferences.getFloat(key, 0);
	}

	public static long getLocalDataLong(String key) {
		return sPreferences.getLong(key, 0);
	}
}
