package com.wellebex.winner.account;

/**
 * The trade session. Until a sign-in opens one there is no current account and nobody is
 * logged in.
 */
public class TradeAccountManager {

	private TradeAccount currentAccount;

	public boolean isLoggedIn() {
		return currentAccount != null;
	}

	/** The account signed in with; null when nobody is logged in. */
	public TradeAccount getCurrentAccount() {
		return currentAccount;
	}
}
