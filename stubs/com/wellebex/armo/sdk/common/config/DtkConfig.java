package com.wellebex.armo.sdk.common.config;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;

/** Stand-in for the SDK's global configuration; the app hands it its context at start. */
public final class DtkConfig {

	private static final DtkConfig instance = new DtkConfig();

	private DtkConfig() {
	}

	public static DtkConfig getInstance() {
		return instance;
	}

	/** Starts the SDK: the in-process stand-in needs no context and fetches the init data now. */
	public void setApplicationContext(Context context) {
		QuoteSimpleInitPacket.getInstance();
	}
}
