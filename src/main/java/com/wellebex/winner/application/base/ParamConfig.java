package com.wellebex.winner.application.base;

import com.wellebex.winner.config.menu.MenuItem;

import java.util.Map;

/**
 * The lite-mode switch and the app's menu of functions.
 */
public class ParamConfig {

	private final Config config;

	ParamConfig(Config config) {
		this.config = config;
	}

	/** The lite version leaves out quote requests and some padding. */
	public boolean isLiteMode() {
		return config.getBoolean("lite_mode");
	}

	/** Function id to its menu entry (title). */
	public Map<String, MenuItem> getMenuMap() {
		return config.menu;
	}
}
