package com.wellebex.winner.account;

/**
 * An account signed in to trade, with its kind (the account type of the sign-in's answer): 1
 * normal securities, 2 other, 3 margin (融资融券), 4 option.
 */
public class TradeAccount {

	private final String userId;
	private final int accountType;

	public TradeAccount(String userId, int accountType) {
		this.userId = userId;
		this.accountType = accountType;
	}

	public String getUserId() {
		return userId;
	}

	/** A securities account (ordinary or margin). */
	public boolean isStockTrade() {
		return accountType == 1 || accountType == 3;
	}

	/** 融资融券: a margin account. */
	public boolean isMarginTrade() {
		return accountType == 3;
	}

	/** 普通账户: the ordinary securities account, the one the quote screens trade on. */
	public boolean isGeneralAccount() {
		return accountType == 1;
	}

	/** The account type: 1 normal, 2 other, 3 margin, 4 option. */
	public int getAccountType() {
		return accountType;
	}
}
