/*
 * Sends debug messages to the Android log under the caller's tag.
 */
package com.wellebex.winner.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {

	private LogUtil() {
	}

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
