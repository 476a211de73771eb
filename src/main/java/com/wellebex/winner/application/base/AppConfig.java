package com.wellebex.winner.application.base;

import com.wellebex.winner.model.home.HomeFunctionItem;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What kind of app this is and the home screen's function buttons.
 */
public class AppConfig {

	private final Config config;
	private final HashMap<String, HomeFunctionItem> homeFunctions = new LinkedHashMap<String, HomeFunctionItem>();

	AppConfig(Config config) {
		this.config = config;
		// "home_functions" is "id:title,id:title"; the map keeps that order.
		String functions = config.getString("home_functions");
		if (functions != null) {
			for (String entry : functions.split(",")) {
				String[] parts = entry.split(":");
				if (parts.length == 2) {
					homeFunctions.put(parts[0].trim(), new HomeFunctionItem(parts[1].trim()));
				}
			}
		}
	}

	/** "stock", "cultural" or "future". */
	public String getAppType() {
		return config.getString("app_type");
	}

	public boolean isTradeEnabled() {
		return config.getBoolean("trade_enabled");
	}

	/** The ranking button opens the strait ranking page. */
	public boolean isStraitRanking() {
		return config.getBoolean("strait_ranking");
	}

	/** Function id to button, in the order of the settings. */
	public HashMap<String, HomeFunctionItem> getHomeFunctions() {
		return homeFunctions;
	}
}
