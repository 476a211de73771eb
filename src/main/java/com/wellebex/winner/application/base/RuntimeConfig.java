package com.wellebex.winner.application.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Flags set while the app runs, such as "mystock_change_jug" (the watchlist changed since the
 * home pages were loaded). Not kept across starts.
 */
public class RuntimeConfig {

	private final Map<String, String> values = new HashMap<String, String>();

	/** True when the key was put as "true". */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(values.get(key));
	}

	public void put(String key, String value) {
		values.put(key, value);
	}
}
