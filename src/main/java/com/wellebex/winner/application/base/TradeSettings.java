package com.wellebex.winner.application.base;

/**
 * Switches of the trade screens.
 */
public class TradeSettings {

	private final Config config;

	TradeSettings(Config config) {
		this.config = config;
	}

	/** Trading on the "O1" exchange. */
	public boolean isO1Exchange() {
		return config.getBoolean("o1_exchange");
	}

	public boolean isStandardTrade() {
		return config.getBoolean("standard_trade");
	}

	/** The title's search button is hidden on trade screens. */
	public boolean isSearchHidden() {
		return config.getBoolean("search_hidden");
	}

	/** Transfers go through another bank's packet. */
	public boolean isOtherBankTransfer() {
		return config.getBoolean("other_bank_transfer");
	}
}
