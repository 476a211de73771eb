package com.wellebex.winner.account;

import java.util.HashMap;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * The trade session. Until a sign-in opens one there is no current account and nobody is
 * logged in. The session's members (fund account, stock accounts, user info, the kind of trade)
 * are this manager's; getCurrentSession() reaches them while a session is open.
 */
public class TradeAccountManager {

	private TradeAccount currentAccount;
	private String fundAccount;
	/** Row 0 the exchange types, row 1 the stock accounts, in the same order. */
	private CharSequence[][] stockAccounts;
	private UserInfo userInfo;

	public boolean isLoggedIn() {
		return currentAccount != null;
	}

	/** The account signed in with; null when nobody is logged in. */
	public TradeAccount getCurrentAccount() {
		return currentAccount;
	}

	/** The open session (this manager); null when nobody is logged in. */
	public TradeAccountManager getCurrentSession() {
		return isLoggedIn() ? this : null;
	}

	/**
	 * Opens the session on the sign-in's answer (function 200): client_id, client_name,
	 * fund_account, branch_no, account_type at the top, and a row per stock account with
	 * exchange_type and stock_account.
	 */
	public void open(TablePacket answer) {
		userInfo = new UserInfo();
		String[] keys = { "client_id", "client_name", "fund_account", "branch_no", "account_type" };
		for (String key : keys) {
			userInfo.put(key, answer.getBody().optString(key));
		}
		fundAccount = userInfo.get("fund_account");
		int count = answer.getRowCount();
		stockAccounts = new CharSequence[2][count];
		for (int i = 0; i < count; i++) {
			answer.setIndex(i);
			stockAccounts[0][i] = answer.getInfoByParam("exchange_type");
			stockAccounts[1][i] = answer.getInfoByParam("stock_account");
		}
		currentAccount = new TradeAccount(userInfo.get("client_id"), userInfo.getAccountType());
	}

	public String getFundAccount() {
		return fundAccount;
	}

	/** Row 0 the exchange types, row 1 the stock accounts; null when nobody is logged in. */
	public CharSequence[][] getStockAccounts() {
		return stockAccounts;
	}

	/** The index-th stock account of the exchange type; null when there is none. */
	public String getStockAccount(String exchangeType, int index) {
		if (stockAccounts == null) {
			return null;
		}
		for (int i = 0; i < stockAccounts[0].length; i++) {
			if (stockAccounts[0][i].toString().equals(exchangeType) && index-- == 0) {
				return stockAccounts[1][i].toString();
			}
		}
		return null;
	}

	/** The signed-in user's fields; null when nobody is logged in. */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/** A normal securities account (the stock trade menu "1-21-4"). */
	public boolean isNormalTrade() {
		return currentAccount != null && currentAccount.getAccountType() == 1;
	}

	/** A securities account, normal or margin. */
	public boolean isStockTrade() {
		return currentAccount != null && currentAccount.isStockTrade();
	}

	/** A margin account ("1-21-9"). */
	public boolean isMarginTrade() {
		return currentAccount != null && currentAccount.isMarginTrade();
	}

	/** An account of the other trade ("1-21-24"). */
	public boolean isOtherTrade() {
		return currentAccount != null && currentAccount.getAccountType() == 2;
	}

	/** An option account ("1-21-24"). */
	public boolean isOptionTrade() {
		return currentAccount != null && currentAccount.getAccountType() == 4;
	}

	/** The signed-in user's fields by name, as the sign-in answered them and the screens set them. */
	public static class UserInfo extends HashMap<String, String> {

		/** 1 normal, 2 other, 3 margin, 4 option; 1 when the sign-in named none. */
		public int getAccountType() {
			String type = get("account_type");
			return type == null || type.length() == 0 ? 1 : Integer.parseInt(type);
		}
	}
}
