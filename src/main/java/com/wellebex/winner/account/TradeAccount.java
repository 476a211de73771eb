package com.wellebex.winner.account;

/**
 * An account signed in to trade.
 */
public class TradeAccount {

	private final String userId;
	private final boolean stockTrade;
	private final boolean marginTrade;

	public TradeAccount(String userId, boolean stockTrade, boolean marginTrade) {
		this.userId = userId;
		this.stockTrade = stockTrade;
		this.marginTrade = marginTrade;
	}

	public String getUserId() {
		return userId;
	}

	/** A securities account (ordinary or margin). */
	public boolean isStockTrade() {
		return stockTrade;
	}

	/** 融资融券: a margin account. */
	public boolean isMarginTrade() {
		return marginTrade;
	}

	/** 普通账户: a securities account that is not a margin one. */
	public boolean isGeneralAccount() {
		return stockTrade && !marginTrade;
	}
}
