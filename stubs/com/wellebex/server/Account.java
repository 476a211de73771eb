package com.wellebex.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's one trading account (the broker's real account system is not available),
 * read from account.json beside this class: the client and its passwords, the cash, a stock
 * account per exchange type ("1" Shanghai, "2" Shenzhen, "O1" the counter), the positions, the
 * day's orders, the linked banks and the past lottery wins, and the products that market.json
 * does not hold. TradeDesk changes it with each order, cancel, split, merge and transfer.
 */
final class Account {

	/** Order statuses and their names. */
	public static final String REPORTED = "2";
	public static final String CANCELLED = "6";
	public static final String FILLED = "8";

	public final String clientId;
	public final String clientName;
	public final String fundAccount;
	public final String password;
	public final String fundPassword;
	public final String branchNo;
	public final int accountType;
	/** The cash, and the part of it that pending buys hold. */
	public double balance;
	public double frozen;
	/** Exchange type to stock account. */
	public final Map<String, String> stockAccounts = new LinkedHashMap<String, String>();
	public final List<Product> products = new ArrayList<Product>();
	public final List<Position> positions = new ArrayList<Position>();
	/** The day's orders, oldest first. */
	public final List<Order> orders = new ArrayList<Order>();
	public final List<Bank> banks = new ArrayList<Bank>();
	public final List<Win> wins = new ArrayList<Win>();
	private int lastEntrustNo;
	private int lastSerialNo = 5000;

	/** A security that market.json does not hold: a listed fund or a counter good. */
	public static final class Product {
		public final String code;
		public final String name;
		public final String exchangeType;
		public final double price;
		public final int decimals;
		/** A structured fund's A and B shares; null for other products. */
		public final String fundA;
		public final String fundB;
		/** The most a client may apply for of a new issue; 0 when the product is no new issue. */
		public final long issueMaxAmount;

		Product(JSONObject o) {
			code = o.optString("stock_code");
			name = o.optString("stock_name");
			exchangeType = o.optString("exchange_type");
			price = o.optDouble("price");
			decimals = o.optInt("decimals", 2);
			fundA = o.optString("fund_a", null);
			fundB = o.optString("fund_b", null);
			issueMaxAmount = o.optLong("issue_max_amount");
		}
	}

	/** A position: shares held, the part pending sells hold, and the cost price. */
	public static final class Position {
		public final String exchangeType;
		public final String code;
		public final String name;
		public long amount;
		public long frozen;
		public double costPrice;

		public Position(String exchangeType, String code, String name) {
			this.exchangeType = exchangeType;
			this.code = code;
			this.name = name;
		}

		/** The shares free to sell. */
		public long enable() {
			return amount - frozen;
		}
	}

	/** An order of the day. */
	public static final class Order {
		public String entrustNo;
		public String time;
		public String exchangeType;
		public String code;
		public String name;
		/** "1" buy, "2" sell. */
		public String bs;
		public String prop;
		public double price;
		public long amount;
		public long businessAmount;
		public double businessPrice;
		public String status;

		public boolean isPending() {
			return REPORTED.equals(status);
		}
	}

	/** A bank linked to the fund account. */
	public static final class Bank {
		public final String bankNo;
		public final String bankName;
		public final String bankAccount;
		public final String moneyType;
		public final int inPasswordType;
		public final int outPasswordType;
		public final String password;
		public double balance;

		Bank(JSONObject o) {
			bankNo = o.optString("bank_no");
			bankName = o.optString("bank_name");
			bankAccount = o.optString("bank_account");
			moneyType = o.optString("money_type");
			inPasswordType = o.optInt("transfer_in_password_type");
			outPasswordType = o.optInt("transfer_out_password_type");
			password = o.optString("bank_password");
			balance = o.optDouble("balance");
		}
	}

	/** A past lottery win of a new share. */
	public static final class Win {
		public final String date;
		public final String exchangeType;
		public final String code;
		public final String name;
		public final long amount;
		public final double price;

		Win(JSONObject o) {
			date = o.optString("init_date");
			exchangeType = o.optString("exchange_type");
			code = o.optString("stock_code");
			name = o.optString("stock_name");
			amount = o.optLong("occur_amount");
			price = o.optDouble("business_price");
		}
	}

	private Account(JSONObject o, Market market) {
		clientId = o.optString("client_id");
		clientName = o.optString("client_name");
		fundAccount = o.optString("fund_account");
		password = o.optString("password");
		fundPassword = o.optString("fund_password");
		branchNo = o.optString("branch_no");
		accountType = o.optInt("account_type", 1);
		balance = o.optDouble("balance");
		JSONArray a = o.optJSONArray("stock_accounts");
		for (int i = 0; i < a.length(); i++) {
			stockAccounts.put(a.optJSONObject(i).optString("exchange_type"), a.optJSONObject(i).optString("stock_account"));
		}
		a = o.optJSONArray("products");
		for (int i = 0; i < a.length(); i++) {
			products.add(new Product(a.optJSONObject(i)));
		}
		a = o.optJSONArray("positions");
		for (int i = 0; i < a.length(); i++) {
			JSONObject p = a.optJSONObject(i);
			Position position = new Position(p.optString("exchange_type"), p.optString("stock_code"),
					TradeDesk.nameOf(market, this, p.optString("exchange_type"), p.optString("stock_code")));
			position.amount = p.optLong("amount");
			position.costPrice = p.optDouble("cost_price");
			positions.add(position);
		}
		a = o.optJSONArray("orders");
		for (int i = 0; i < a.length(); i++) {
			JSONObject p = a.optJSONObject(i);
			Order order = new Order();
			order.entrustNo = p.optString("entrust_no");
			order.time = p.optString("entrust_time");
			order.exchangeType = p.optString("exchange_type");
			order.code = p.optString("stock_code");
			order.name = TradeDesk.nameOf(market, this, order.exchangeType, order.code);
			order.bs = p.optString("entrust_bs");
			order.prop = p.optString("entrust_prop");
			order.price = p.optDouble("entrust_price");
			order.amount = p.optLong("entrust_amount");
			order.businessAmount = p.optLong("business_amount");
			order.businessPrice = p.optDouble("business_price");
			order.status = p.optString("entrust_status");
			orders.add(order);
			lastEntrustNo = Math.max(lastEntrustNo, Integer.parseInt(order.entrustNo));
			// a pending order holds its cash or shares
			if (order.isPending() && "1".equals(order.bs)) {
				frozen += order.price * order.amount;
			} else if (order.isPending()) {
				position(order.exchangeType, order.code).frozen += order.amount;
			}
		}
		a = o.optJSONArray("banks");
		for (int i = 0; i < a.length(); i++) {
			banks.add(new Bank(a.optJSONObject(i)));
		}
		a = o.optJSONArray("wins");
		for (int i = 0; i < a.length(); i++) {
			wins.add(new Win(a.optJSONObject(i)));
		}
	}

	/** Reads account.json from the class path; names come from the market's securities. */
	static Account load(Market market) {
		return new Account(BrokerServer.dataFile("account.json"), market);
	}

	/** The cash free to buy with or to transfer out. */
	public double enableBalance() {
		return balance - frozen;
	}

	/** The position of the code on the exchange; null when none is held. */
	public Position position(String exchangeType, String code) {
		for (Position p : positions) {
			if (p.exchangeType.equals(exchangeType) && p.code.equals(code)) {
				return p;
			}
		}
		return null;
	}

	/** The product of the code; null when market.json holds it or nothing does. */
	public Product product(String code) {
		for (Product p : products) {
			if (p.code.equals(code)) {
				return p;
			}
		}
		return null;
	}

	/** The exchange type of one of the account's stock accounts; null for another account. */
	public String exchangeOf(String stockAccount) {
		for (Map.Entry<String, String> e : stockAccounts.entrySet()) {
			if (e.getValue().equals(stockAccount)) {
				return e.getKey();
			}
		}
		return null;
	}

	/** The order of the number; null when there is none. */
	public Order order(String entrustNo) {
		for (Order o : orders) {
			if (o.entrustNo.equals(entrustNo)) {
				return o;
			}
		}
		return null;
	}

	/** The number of a new order. */
	public String nextEntrustNo() {
		return String.valueOf(++lastEntrustNo);
	}

	/** The number of a new transfer, split or merge. */
	public String nextSerialNo() {
		return String.valueOf(++lastSerialNo);
	}
}
