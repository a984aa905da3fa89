/*
 * Writes SDK messages to logcat under one tag: debug level for messages, and error level with the
 * stack trace for exceptions.
 */
package com.veldezo.shoumeng.sdk.game;

import android.util.Log;

/**
 * SDK的日志
 */
public class Logger {
	private static final String TAG = "ShouMengSDK";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logException(Exception e) {
		Log.e(TAG, e.getMessage(), e);
	}
}
