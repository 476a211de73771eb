package com.wellebex.server;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.server.Account.Bank;
import com.wellebex.server.Account.Order;
import com.wellebex.server.Account.Position;
import com.wellebex.server.Account.Product;
import com.wellebex.server.Account.Win;

/**
 * The stand-in broker server's trade desk (the broker's real trade server is not available). It
 * answers from the one Account and the Market's prices at the market's clock, and changes the
 * account with each order. Every answer is a table: "error_no" ("0"), "error_info", fields at
 * the top and rows under "Rows"; lists add "columns" and "list_index". A refusal answers only
 * "error_no" and "error_info" (the event's return code is not 0). Before each request, pending
 * limit orders that the price has reached are filled.
 * <p>
 * Functions (request fields → answer):
 * <ul>
 * <li>200 sign-in: fund_account, password → client_id, client_name, fund_account, branch_no,
 * account_type; a row per stock account (exchange_type, stock_account).</li>
 * <li>105 code: stock_code, exchange_type (optional) → a row per match: stock_code, stock_name,
 * exchange_type, code_type (0 for products), last_price, up_price, down_price ("" for products),
 * hand.</li>
 * <li>405 money: → a row: money_type, current_balance, enable_balance, frozen_balance,
 * fetch_balance, market_value, asset_balance.</li>
 * <li>300 sellable: exchange_type, stock_code → enable_amount (shares free to sell), stock_name.
 * </li>
 * <li>301 can-buy count: exchange_type, stock_code, entrust_price, entrust_prop → enable_amount
 * (whole lots that the free cash buys at that price, the last price for a market order),
 * stock_name.</li>
 * <li>302 / 702 (margin) / 28302 (counter deal) entrust: exchange_type (or found from
 * stock_account or the code), stock_account, stock_code, entrust_amount, entrust_price,
 * entrust_bs ("1" buy, "2" sell; 28302 takes the side from entrust_prop "PB1" / "PS1"),
 * entrust_prop ("0", "PB1", "PS1" limit; "7B0" new-share placement; any other a market order)
 * → entrust_no (also as a row). A buy holds its cash, a sell its shares; a market order fills at
 * once at the last price, a limit order when the price reaches it, a placement stays reported.
 * Refused: unknown code, amount not in whole lots (a sell may give its whole position), price
 * outside the day's limits, too little free cash or free shares, a stock account not of the
 * exchange, a placement over the can-buy count.</li>
 * <li>304 / 704 (margin) / 13004 (bank) / 1005 (money) cancel: entrust_no → entrust_no (also as a
 * row); releases what the order held. Refused for an unknown, filled or cancelled order.</li>
 * <li>401 / 13005 (bank) / 1504 (money) the day's orders, newest first: action_in ("1": only
 * those that can be cancelled), exchange_type, stock_code (optional) → rows: entrust_no,
 * entrust_date, entrust_time, exchange_type, stock_account, stock_code, stock_name, entrust_bs,
 * bs_name (买入/卖出), entrust_prop, entrust_price, entrust_amount, business_amount,
 * business_price, entrust_status ("2" 已报, "6" 已撤, "8" 已成), status_name.</li>
 * <li>28401 the day's new-share placements: exchange_type, stock_code ("" for all) → the rows of
 * 401 for entrust_prop "7B0".</li>
 * <li>28301 counter can-buy count: exchange_type, stock_code, entrust_price, entrust_prop → for a
 * new issue (entrust_prop "7B0") enable_amount = the lots the free cash buys at the issue price,
 * at most the issue's maximum less the day's placements; otherwise as 301.</li>
 * <li>414 / 13011 (bank) lottery wins: start_date, end_date (yyyyMMdd; other characters are
 * dropped) → rows: init_date, exchange_type, stock_account, stock_code, stock_name,
 * occur_amount, business_price.</li>
 * <li>7411 split / merge amounts of a structured fund: stock_code (the parent, or its A or B) →
 * stock_code and stock_name of the parent, enable_split_amount (free parent shares),
 * enable_merge_amount (the parent shares that the free A and B shares make: 1 A + 1 B = 2
 * parent).</li>
 * <li>7412 split / 7413 merge: stock_code, amount (parent shares, even, at most the amount of
 * 7411), stock_account, exchange_type → entrust_no.</li>
 * <li>452 banks: → a row per bank: bank_no, bank_name, bank_account, fund_account, money_type,
 * transfer_in_password_type, transfer_out_password_type (1 fund password, 2 bank password, 3
 * both).</li>
 * <li>500 / 720 (margin) / 1501 (futures) / 28500 (other bank) transfer: fund_account (28500:
 * futures_account), bank_no, money_type, occur_balance, transfer_direction ("1" bank to
 * securities, "2" securities to bank), fund_password, bank_password as the bank's password type
 * for that direction asks → serial_no, enable_balance, bank_balance. Refused: another fund
 * account, an unknown bank, a wrong or missing password, an amount that is not above 0 or more
 * than the bank's balance (in) or the free cash (out).</li>
 * </ul>
 * The new-issue desk reads holdings through 300.
 */
public final class TradeDesk implements BrokerServer.Desk {

	private static final String[] STATUS_NAMES = { "未报", "待报", "已报", "已报待撤", "部成待撤", "部撤", "已撤", "部成", "已成", "废单" };

	private final Market market;
	private final Account account;

	private TradeDesk(Market market) {
		this.market = market;
		this.account = Account.load(market);
	}

	static void install(BrokerServer server) {
		TradeDesk desk = new TradeDesk(server.getMarket());
		int[] functionIds = { 200, 105, 405, 300, 301, 302, 702, 28302, 304, 704, 13004, 1005, 401, 13005, 1504,
				28401, 28301, 414, 13011, 7411, 7412, 7413, 452, 500, 720, 1501, 28500 };
		for (int functionId : functionIds) {
			server.register(functionId, desk);
		}
	}

	@Override
	public JSONObject answer(int functionId, JSONObject request) throws JSONException {
		match();
		switch (functionId) {
		case 200:
			return signIn(request);
		case 105:
			return code(request);
		case 405:
			return funds();
		case 300:
			return sellable(request);
		case 301:
			return canBuy(request);
		case 302:
		case 702:
		case 28302:
			return entrust(functionId, request);
		case 304:
		case 704:
		case 13004:
		case 1005:
			return cancel(request);
		case 401:
		case 13005:
		case 1504:
			return orders(request, false);
		case 28401:
			return orders(request, true);
		case 28301:
			return placementCanBuy(request);
		case 414:
		case 13011:
			return wins(request);
		case 7411:
			return fundAmounts(request);
		case 7412:
		case 7413:
			return splitOrMerge(functionId == 7412, request);
		case 452:
			return banks();
		default:
			return transfer(functionId, request);
		}
	}

	private JSONObject signIn(JSONObject request) throws JSONException {
		String id = request.optString("fund_account");
		if (!(id.equals(account.fundAccount) || id.equals(account.clientId))
				|| !request.optString("password").equals(account.password)) {
			throw new BrokerServer.Refusal(101, "账号或密码错误");
		}
		JSONArray rows = new JSONArray();
		for (String exchangeType : account.stockAccounts.keySet()) {
			rows.put(new JSONObject().put("exchange_type", exchangeType)
					.put("stock_account", account.stockAccounts.get(exchangeType)));
		}
		return ok().put("client_id", account.clientId).put("client_name", account.clientName)
				.put("fund_account", account.fundAccount).put("branch_no", account.branchNo)
				.put("account_type", String.valueOf(account.accountType)).put("Rows", rows);
	}

	private JSONObject code(JSONObject request) throws JSONException {
		String code = request.optString("stock_code");
		String exchangeType = request.optString("exchange_type");
		JSONArray rows = new JSONArray();
		for (Market.Security s : market.getSecurities()) {
			if (!s.isIndex() && s.code.equals(code) && (exchangeType.isEmpty() || exchangeType.equals(exchangeOf(s)))) {
				Sec sec = find(exchangeOf(s), code);
				rows.put(new JSONObject().put("stock_code", code).put("stock_name", s.name)
						.put("exchange_type", sec.exchangeType).put("code_type", s.type.type)
						.put("last_price", sec.format(sec.price)).put("up_price", sec.format(sec.up))
						.put("down_price", sec.format(sec.down)).put("hand", sec.hand));
			}
		}
		Product p = account.product(code);
		if (p != null && (exchangeType.isEmpty() || exchangeType.equals(p.exchangeType))) {
			Sec sec = find(p.exchangeType, code);
			rows.put(new JSONObject().put("stock_code", code).put("stock_name", p.name)
					.put("exchange_type", p.exchangeType).put("code_type", 0).put("last_price", sec.format(p.price))
					.put("up_price", "").put("down_price", "").put("hand", sec.hand));
		}
		return ok().put("Rows", rows);
	}

	private JSONObject funds() throws JSONException {
		double marketValue = 0;
		for (Position p : account.positions) {
			marketValue += p.amount * find(p.exchangeType, p.code).price;
		}
		JSONObject row = new JSONObject().put("money_type", "0").put("current_balance", money(account.balance))
				.put("enable_balance", money(account.enableBalance())).put("frozen_balance", money(account.frozen))
				.put("fetch_balance", money(account.enableBalance())).put("market_value", money(marketValue))
				.put("asset_balance", money(account.balance + marketValue));
		return ok().put("Rows", new JSONArray().put(row));
	}

	private JSONObject sellable(JSONObject request) throws JSONException {
		Sec sec = security(request);
		Position p = account.position(sec.exchangeType, sec.code);
		return ok().put("stock_name", sec.name).put("enable_amount", p == null ? 0 : p.enable());
	}

	private JSONObject canBuy(JSONObject request) throws JSONException {
		Sec sec = security(request);
		double price = isMarket(request.optString("entrust_prop")) ? sec.price : request.optDouble("entrust_price", 0);
		if (!(price > 0)) {
			price = sec.price;
		}
		return ok().put("stock_name", sec.name).put("enable_amount", lots(account.enableBalance() / price, sec.hand));
	}

	private JSONObject placementCanBuy(JSONObject request) throws JSONException {
		if (!"7B0".equals(request.optString("entrust_prop"))) {
			return canBuy(request);
		}
		Sec sec = security(request);
		return ok().put("stock_name", sec.name).put("enable_amount", placementLimit(sec));
	}

	/** The placement a new issue still takes: whole lots of the free cash, within the issue's maximum. */
	private long placementLimit(Sec sec) {
		Product p = account.product(sec.code);
		if (p == null || p.issueMaxAmount == 0) {
			throw new BrokerServer.Refusal(211, "该证券不是可配售的新股");
		}
		long placed = 0;
		for (Order o : account.orders) {
			if (o.code.equals(sec.code) && "7B0".equals(o.prop) && !Account.CANCELLED.equals(o.status)) {
				placed += o.amount;
			}
		}
		return Math.max(0, Math.min(p.issueMaxAmount - placed, lots(account.enableBalance() / p.price, sec.hand)));
	}

	private JSONObject entrust(int functionId, JSONObject request) throws JSONException {
		String prop = request.optString("entrust_prop");
		String bs = functionId == 28302 ? ("PS1".equals(prop) ? "2" : "1") : request.optString("entrust_bs");
		if (request.optString("exchange_type").isEmpty() && !request.optString("stock_account").isEmpty()) {
			request.put("exchange_type", account.exchangeOf(request.optString("stock_account")));
		}
		Sec sec = security(request);
		String stockAccount = request.optString("stock_account");
		if (!stockAccount.isEmpty() && !stockAccount.equals(account.stockAccounts.get(sec.exchangeType))) {
			throw new BrokerServer.Refusal(206, "股东账号与交易市场不符");
		}
		long amount = request.optLong("entrust_amount", 0);
		if (amount <= 0) {
			throw new BrokerServer.Refusal(202, "委托数量不正确");
		}
		Position position = account.position(sec.exchangeType, sec.code);
		boolean buy = !"2".equals(bs);
		if (amount % sec.hand != 0 && (buy || position == null || amount != position.enable())) {
			throw new BrokerServer.Refusal(202, "委托数量须为" + sec.hand + "的整数倍");
		}
		boolean placement = "7B0".equals(prop);
		boolean market = !placement && isMarket(prop);
		double price = request.optDouble("entrust_price", 0);
		if (placement) {
			if (amount > placementLimit(sec)) {
				throw new BrokerServer.Refusal(212, "超过可配售数量");
			}
			price = account.product(sec.code).price;
		} else if (market) {
			price = sec.price;
		} else if (!(price > 0) || (!Double.isNaN(sec.up) && (price > sec.up + 1e-6 || price < sec.down - 1e-6))) {
			throw new BrokerServer.Refusal(203, "委托价格不正确或超出涨跌停范围");
		}
		if (buy && price * amount > account.enableBalance() + 1e-6) {
			throw new BrokerServer.Refusal(204, "可用资金不足");
		}
		if (!buy && (position == null || position.enable() < amount)) {
			throw new BrokerServer.Refusal(205, "可卖数量不足");
		}
		Order order = new Order();
		order.entrustNo = account.nextEntrustNo();
		order.time = time();
		order.exchangeType = sec.exchangeType;
		order.code = sec.code;
		order.name = sec.name;
		order.bs = buy ? "1" : "2";
		order.prop = prop;
		order.price = price;
		order.amount = amount;
		order.status = Account.REPORTED;
		account.orders.add(order);
		if (buy) {
			account.frozen += price * amount;
		} else {
			position.frozen += amount;
		}
		if (market) {
			fill(order, sec.price);
		}
		return ok().put("entrust_no", order.entrustNo)
				.put("Rows", new JSONArray().put(new JSONObject().put("entrust_no", order.entrustNo)));
	}

	private JSONObject cancel(JSONObject request) throws JSONException {
		Order order = account.order(request.optString("entrust_no"));
		if (order == null) {
			throw new BrokerServer.Refusal(301, "委托不存在");
		}
		if (Account.FILLED.equals(order.status)) {
			throw new BrokerServer.Refusal(302, "委托已全部成交，不能撤单");
		}
		if (!order.isPending()) {
			throw new BrokerServer.Refusal(303, "委托已" + statusName(order.status) + "，不能撤单");
		}
		release(order);
		order.status = Account.CANCELLED;
		return ok().put("entrust_no", order.entrustNo)
				.put("Rows", new JSONArray().put(new JSONObject().put("entrust_no", order.entrustNo)));
	}

	private JSONObject orders(JSONObject request, boolean placements) throws JSONException {
		boolean cancellable = "1".equals(request.optString("action_in"));
		String exchangeType = request.optString("exchange_type");
		String code = request.optString("stock_code");
		JSONArray rows = new JSONArray();
		for (int i = account.orders.size() - 1; i >= 0; i--) {
			Order o = account.orders.get(i);
			if ((cancellable && !o.isPending()) || (placements && !"7B0".equals(o.prop))
					|| (!exchangeType.isEmpty() && !exchangeType.equals(o.exchangeType))
					|| (!code.isEmpty() && !code.equals(o.code))) {
				continue;
			}
			Sec sec = find(o.exchangeType, o.code);
			rows.put(new JSONObject().put("entrust_no", o.entrustNo).put("entrust_date", String.valueOf(market.getDate()))
					.put("entrust_time", o.time).put("exchange_type", o.exchangeType)
					.put("stock_account", account.stockAccounts.get(o.exchangeType)).put("stock_code", o.code)
					.put("stock_name", o.name).put("entrust_bs", o.bs).put("bs_name", "1".equals(o.bs) ? "买入" : "卖出")
					.put("entrust_prop", o.prop).put("entrust_price", sec.format(o.price))
					.put("entrust_amount", o.amount).put("business_amount", o.businessAmount)
					.put("business_price", sec.format(o.businessPrice)).put("entrust_status", o.status)
					.put("status_name", statusName(o.status)));
		}
		return list(rows, new String[][] { { "stock_name", "证券名称" }, { "bs_name", "买卖" }, { "entrust_price", "委托价" },
				{ "entrust_amount", "委托量" }, { "business_amount", "成交量" }, { "status_name", "状态" },
				{ "entrust_time", "委托时间" }, { "entrust_no", "委托编号" }, { "stock_code", "证券代码" } });
	}

	private JSONObject wins(JSONObject request) throws JSONException {
		String start = request.optString("start_date").replaceAll("[^0-9]", "");
		String end = request.optString("end_date").replaceAll("[^0-9]", "");
		JSONArray rows = new JSONArray();
		for (Win w : account.wins) {
			if ((start.isEmpty() || w.date.compareTo(start) >= 0) && (end.isEmpty() || w.date.compareTo(end) <= 0)) {
				rows.put(new JSONObject().put("init_date", w.date).put("exchange_type", w.exchangeType)
						.put("stock_account", account.stockAccounts.get(w.exchangeType)).put("stock_code", w.code)
						.put("stock_name", w.name).put("occur_amount", w.amount)
						.put("business_price", String.format(Locale.US, "%.2f", w.price)));
			}
		}
		return list(rows, new String[][] { { "init_date", "日期" }, { "stock_code", "证券代码" }, { "stock_name", "证券名称" },
				{ "occur_amount", "中签数量" }, { "business_price", "价格" }, { "stock_account", "股东账号" } });
	}

	private JSONObject fundAmounts(JSONObject request) throws JSONException {
		Product parent = parentFund(request.optString("stock_code"));
		Position p = account.position(parent.exchangeType, parent.code);
		Position a = account.position(parent.exchangeType, parent.fundA);
		Position b = account.position(parent.exchangeType, parent.fundB);
		long merge = a == null || b == null ? 0 : 2 * Math.min(a.enable(), b.enable());
		return ok().put("stock_code", parent.code).put("stock_name", parent.name)
				.put("enable_split_amount", p == null ? 0 : p.enable()).put("enable_merge_amount", merge);
	}

	private JSONObject splitOrMerge(boolean split, JSONObject request) throws JSONException {
		Product parent = parentFund(request.optString("stock_code"));
		JSONObject amounts = fundAmounts(request);
		long amount = request.optLong("amount", 0);
		long most = amounts.getLong(split ? "enable_split_amount" : "enable_merge_amount");
		if (amount <= 0 || amount % 2 != 0) {
			throw new BrokerServer.Refusal(221, "委托数量须为大于0的偶数");
		}
		if (amount > most) {
			throw new BrokerServer.Refusal(222, split ? "可分拆数量不足" : "可合并数量不足");
		}
		String stockAccount = request.optString("stock_account");
		if (!stockAccount.isEmpty() && !stockAccount.equals(account.stockAccounts.get(parent.exchangeType))) {
			throw new BrokerServer.Refusal(206, "股东账号与交易市场不符");
		}
		long sign = split ? 1 : -1;
		move(parent, parent.code, -sign * amount);
		move(parent, parent.fundA, sign * amount / 2);
		move(parent, parent.fundB, sign * amount / 2);
		return ok().put("entrust_no", account.nextSerialNo());
	}

	private JSONObject banks() throws JSONException {
		JSONArray rows = new JSONArray();
		for (Bank b : account.banks) {
			rows.put(new JSONObject().put("bank_no", b.bankNo).put("bank_name", b.bankName)
					.put("bank_account", b.bankAccount).put("fund_account", account.fundAccount)
					.put("money_type", b.moneyType).put("transfer_in_password_type", b.inPasswordType)
					.put("transfer_out_password_type", b.outPasswordType));
		}
		return ok().put("Rows", rows);
	}

	private JSONObject transfer(int functionId, JSONObject request) throws JSONException {
		String fundAccount = request.optString(functionId == 28500 ? "futures_account" : "fund_account");
		if (!fundAccount.isEmpty() && !fundAccount.equals(account.fundAccount)) {
			throw new BrokerServer.Refusal(401, "资金账号不正确");
		}
		Bank bank = null;
		for (Bank b : account.banks) {
			if (b.bankNo.equals(request.optString("bank_no"))) {
				bank = b;
			}
		}
		if (bank == null) {
			throw new BrokerServer.Refusal(402, "银行不存在");
		}
		boolean in = "1".equals(request.optString("transfer_direction"));
		int passwordType = in ? bank.inPasswordType : bank.outPasswordType;
		if ((passwordType == 1 || passwordType == 3) && !account.fundPassword.equals(request.optString("fund_password"))) {
			throw new BrokerServer.Refusal(403, "资金密码错误");
		}
		if ((passwordType == 2 || passwordType == 3) && !bank.password.equals(request.optString("bank_password"))) {
			throw new BrokerServer.Refusal(404, "银行密码错误");
		}
		double amount = request.optDouble("occur_balance", 0);
		if (!(amount > 0)) {
			throw new BrokerServer.Refusal(405, "转账金额不正确");
		}
		if (in ? amount > bank.balance + 1e-6 : amount > account.enableBalance() + 1e-6) {
			throw new BrokerServer.Refusal(406, in ? "银行余额不足" : "可取资金不足");
		}
		bank.balance += in ? -amount : amount;
		account.balance += in ? amount : -amount;
		return ok().put("serial_no", account.nextSerialNo()).put("enable_balance", money(account.enableBalance()))
				.put("bank_balance", money(bank.balance));
	}

	/** Fills the pending limit orders that the price has reached, at the price. */
	private void match() {
		for (Order o : account.orders) {
			if (!o.isPending() || "7B0".equals(o.prop)) {
				continue;
			}
			double price = find(o.exchangeType, o.code).price;
			if ("1".equals(o.bs) ? price <= o.price : price >= o.price) {
				fill(o, price);
			}
		}
	}

	/** Fills the whole order at the price: the held cash or shares change hands. */
	private void fill(Order o, double price) {
		release(o);
		Position p = account.position(o.exchangeType, o.code);
		if ("1".equals(o.bs)) {
			if (p == null) {
				p = new Position(o.exchangeType, o.code, o.name);
				account.positions.add(p);
			}
			p.costPrice = (p.costPrice * p.amount + price * o.amount) / (p.amount + o.amount);
			p.amount += o.amount;
			account.balance -= price * o.amount;
		} else {
			p.amount -= o.amount;
			account.balance += price * o.amount;
			if (p.amount == 0) {
				account.positions.remove(p);
			}
		}
		o.businessAmount = o.amount;
		o.businessPrice = price;
		o.status = Account.FILLED;
	}

	/** Gives back what a pending order holds. */
	private void release(Order o) {
		if ("1".equals(o.bs)) {
			account.frozen -= o.price * o.amount;
		} else {
			account.position(o.exchangeType, o.code).frozen -= o.amount;
		}
	}

	private void move(Product parent, String code, long amount) {
		Position p = account.position(parent.exchangeType, code);
		if (p == null) {
			p = new Position(parent.exchangeType, code, account.product(code).name);
			account.positions.add(p);
		}
		p.amount += amount;
	}

	private Product parentFund(String code) {
		for (Product p : account.products) {
			if (p.fundA != null && (p.code.equals(code) || p.fundA.equals(code) || p.fundB.equals(code))) {
				return p;
			}
		}
		throw new BrokerServer.Refusal(220, "该代码不是可分拆合并的基金");
	}

	/** A tradable security by its code, as the price source sees it. */
	private static final class Sec {
		String code;
		String name;
		String exchangeType;
		int hand = 100;
		int decimals = 2;
		double price;
		double up = Double.NaN;
		double down = Double.NaN;

		String format(double value) {
			return Double.isNaN(value) ? "" : String.format(Locale.US, "%." + decimals + "f", value);
		}
	}

	/** The security of the request's exchange_type (any when empty) and stock_code; refused when unknown. */
	private Sec security(JSONObject request) {
		Sec sec = find(request.optString("exchange_type"), request.optString("stock_code"));
		if (sec == null) {
			throw new BrokerServer.Refusal(201, "证券代码不存在");
		}
		return sec;
	}

	/** The security of the code on the exchange (any when empty); null when unknown. */
	private Sec find(String exchangeType, String code) {
		for (Market.Security s : market.getSecurities()) {
			if (!s.isIndex() && s.code.equals(code) && (exchangeType.isEmpty() || exchangeType.equals(exchangeOf(s)))) {
				Sec sec = new Sec();
				sec.code = code;
				sec.name = s.name;
				sec.exchangeType = exchangeOf(s);
				sec.hand = s.hand;
				sec.decimals = s.type.decimals;
				sec.price = s.minutes.get(market.getClock()).price;
				sec.up = Math.round(s.preClose() * 110) / 100.0;
				sec.down = Math.round(s.preClose() * 90) / 100.0;
				return sec;
			}
		}
		Product p = account.product(code);
		if (p != null && (exchangeType.isEmpty() || exchangeType.equals(p.exchangeType))) {
			Sec sec = new Sec();
			sec.code = code;
			sec.name = p.name;
			sec.exchangeType = p.exchangeType;
			sec.decimals = p.decimals;
			sec.price = p.price;
			return sec;
		}
		return null;
	}

	/** The name of a security of the market or the account's products. */
	static String nameOf(Market market, Account account, String exchangeType, String code) {
		for (Market.Security s : market.getSecurities()) {
			if (!s.isIndex() && s.code.equals(code) && exchangeType.equals(exchangeOf(s))) {
				return s.name;
			}
		}
		Product p = account.product(code);
		return p == null ? code : p.name;
	}

	/** "1" for Shanghai, "2" for Shenzhen. */
	private static String exchangeOf(Market.Security s) {
		return (s.type.type & 0xFF00) == 0x1100 ? "1" : "2";
	}

	private static boolean isMarket(String prop) {
		return !(prop.isEmpty() || "0".equals(prop) || "PB1".equals(prop) || "PS1".equals(prop) || "7B0".equals(prop));
	}

	private static long lots(double shares, int hand) {
		return (long) Math.floor(shares / hand + 1e-9) * hand;
	}

	private static String statusName(String status) {
		int i = status.isEmpty() ? -1 : status.charAt(0) - '0';
		return i >= 0 && i < STATUS_NAMES.length ? STATUS_NAMES[i] : status;
	}

	private static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** The clock as HHmmss: minute 0 is 9:30, 120 is 11:30, 121 is 13:01. */
	private String time() {
		int clock = market.getClock();
		int minutes = clock <= 120 ? 9 * 60 + 30 + clock : 13 * 60 + clock - 120;
		return String.format(Locale.US, "%02d%02d00", minutes / 60, minutes % 60);
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("error_no", "0").put("error_info", "");
	}

	/** A list answer: the rows, the columns' names and titles, all of them listed. */
	private static JSONObject list(JSONArray rows, String[][] columns) throws JSONException {
		JSONArray names = new JSONArray();
		JSONArray index = new JSONArray();
		for (int i = 0; i < columns.length; i++) {
			names.put(new JSONObject().put("name", columns[i][0]).put("title", columns[i][1]));
			index.put(i);
		}
		return ok().put("Rows", rows).put("columns", names).put("list_index", index);
	}
}
