package com.wellebex.winner.config.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.winner.application.base.Config;

/**
 * The user's K-line settings (kline_set_ma1..3, kline_index_*), quote data sources, home indexes
 * (home_indexs) and branch (my_sale_department). A value the user changed is kept in the app's
 * preferences; any other comes from the settings file.
 */
public class IndicatorSettings {

	private final SharedPreferences preferences;
	private final Config defaults;

	public IndicatorSettings(Context context, Config defaults) {
		this.preferences = context.getSharedPreferences("indicator_settings", Context.MODE_PRIVATE);
		this.defaults = defaults;
	}

	public String getString(String key) {
		return preferences.getString(key, defaults.getString(key));
	}

	public int getInt(String key) {
		return Integer.parseInt(getString(key).trim());
	}

	/** Keeps the value across starts. */
	public void put(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
