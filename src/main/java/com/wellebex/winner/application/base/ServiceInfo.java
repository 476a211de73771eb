package com.wellebex.winner.application.base;

/**
 * 客服热线等服务信息, from the settings key "sercices_telephone".
 */
public class ServiceInfo {

	private final Config config;
	private String[] hotlines;

	ServiceInfo(Config config) {
		this.config = config;
	}

	/** Reads the hotline numbers again. */
	public void refresh() {
		hotlines = config.getString("sercices_telephone").split(",");
	}
}
