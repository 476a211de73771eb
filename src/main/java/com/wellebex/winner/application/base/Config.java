package com.wellebex.winner.application.base;

import com.wellebex.winner.config.menu.MenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The settings of assets/settings.properties by key, the app's functions (key "menu") and the
 * trade switches.
 */
public class Config {

	private final Properties values;

	/** Function id to its menu entry, from "menu" ("id:title,id:title"). */
	final Map<String, MenuItem> menu = new HashMap<String, MenuItem>();

	Config(Properties values) {
		this.values = values;
		String functions = getString("menu");
		if (functions != null) {
			for (String entry : functions.split(",")) {
				String[] parts = entry.split(":");
				if (parts.length == 2) {
					menu.put(parts[0].trim(), new MenuItem(parts[1].trim()));
				}
			}
		}
	}

	/** The value of the key; null when the settings lack it. */
	public String getString(String key) {
		return values.getProperty(key);
	}

	/** The value of the key as a whole number; 0 when the settings lack it. */
	public int getInt(String key) {
		String value = getString(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	/** True when the value of the key is "true". */
	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	/** Whether the function id is one of the app's functions (listed in "menu"). */
	public boolean isFunctionEnabled(String functionId) {
		return menu.containsKey(functionId);
	}

	/** 预约: reservation orders are offered. */
	public boolean isYuyueSupported() {
		return getBoolean("yuyue_supported");
	}

	public boolean isCommodityTrade() {
		return getBoolean("commodity_trade");
	}

	public boolean isCommodityExchange() {
		return getBoolean("commodity_exchange");
	}

	/** The stock account is taken from the trade session. */
	public boolean useSessionStockAccount() {
		return getBoolean("session_stock_account");
	}

	public boolean isBankTrade() {
		return getBoolean("bank_trade");
	}

	public boolean isMoneyTrade() {
		return getBoolean("money_trade");
	}

	public boolean isCarbonTrade() {
		return getBoolean("carbon_trade");
	}

	/** Order lists leave out orders by their status. */
	public boolean isStatusFilterEnabled() {
		return getBoolean("status_filter");
	}
}
