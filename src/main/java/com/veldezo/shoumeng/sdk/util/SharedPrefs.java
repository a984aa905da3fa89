/*
 * Wraps the private shoumeng_sdk preferences file for int values; each getInstance call builds a
 * new lightweight wrapper around it.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储
 */
public class SharedPrefs {
	private static final String NAME = "shoumeng_sdk";
	private SharedPreferences preferences;

	private SharedPrefs(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * SharedPreferences由系统按名字缓存，这里只包一层
	 */
	public static SharedPrefs getInstance(Context context) {
		return new SharedPrefs(context);
	}

	public void putInt(String key, int value) {
		// apply writes to disk in the background, but a getInt in the same process sees the new
		// value at once.
		preferences.edit().putInt(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}
}
