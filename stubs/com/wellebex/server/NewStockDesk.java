package com.wellebex.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in broker server's new-issue custody desk (the real trade server is not available).
 * From newstock.json (pickup addresses, products, earlier applications) it keeps the custody
 * applications and the delivery applications made; holdings come from the trade desk's account
 * (its sellable answer, 300). Functions:
 * 314 pickup addresses; 13008 a code's name and holding less its pending deliveries; 306 a
 * delivery application; 28610 the delivery applications and 28611 the cancel of a pending one;
 * 28606 the products open today; 28607 the applications between begin_date and end_date; 28608 a
 * new application; 28609 the cancel of a pending application (apply_type 0 becomes 7).
 */
final class NewStockDesk implements BrokerServer.Desk {

	static final int PICKUP_ADDRESSES = 314;
	static final int HOLDING = 13008;
	static final int DELIVER = 306;
	static final int DELIVERIES = 28610;
	static final int DELIVERY_CANCEL = 28611;
	static final int PRODUCTS = 28606;
	static final int APPLICATIONS = 28607;
	static final int APPLY = 28608;
	static final int APPLY_CANCEL = 28609;

	private final BrokerServer server;
	private final JSONObject data;
	private final List<JSONObject> applications = new ArrayList<JSONObject>();
	private final List<JSONObject> deliveries = new ArrayList<JSONObject>();
	private int nextApplyNo = 20001;
	private int nextSerialNo = 30001;

	private NewStockDesk(BrokerServer server, JSONObject data) throws JSONException {
		this.server = server;
		this.data = data;
		JSONArray earlier = data.getJSONArray("applications");
		for (int i = 0; i < earlier.length(); i++) {
			JSONObject a = earlier.getJSONObject(i);
			JSONObject row = application(product(a.getString("stock_code")), a.getInt("apply_count"),
					day(-a.getInt("days_ago")), a.optString("stock_account"));
			row.put("apply_type", a.getString("apply_type")).put("approval_count", a.getString("approval_count"))
					.put("back_amount", a.getString("back_amount")).put("remark", a.getString("remark"));
			applications.add(row);
		}
	}

	static void install(BrokerServer server) {
		try {
			NewStockDesk desk = new NewStockDesk(server, load());
			int[] functionIds = { PICKUP_ADDRESSES, HOLDING, DELIVER, DELIVERIES, DELIVERY_CANCEL, PRODUCTS,
					APPLICATIONS, APPLY, APPLY_CANCEL };
			for (int functionId : functionIds) {
				server.register(functionId, desk);
			}
		} catch (JSONException e) {
			throw new IllegalStateException("newstock.json", e);
		}
	}

	private static JSONObject load() {
		return BrokerServer.dataFile("newstock.json");
	}

	@Override
	public JSONObject answer(int functionId, JSONObject request) throws JSONException {
		switch (functionId) {
		case PICKUP_ADDRESSES:
			JSONArray rows = new JSONArray();
			JSONArray addresses = data.getJSONArray("pickup_addresses");
			for (int i = 0; i < addresses.length(); i++) {
				rows.put(new JSONObject().put("picking_address", addresses.getString(i)));
			}
			return table(rows);
		case HOLDING:
			return holding(request);
		case DELIVER:
			return deliver(request);
		case DELIVERIES:
			return table(new JSONArray(deliveries));
		case DELIVERY_CANCEL:
			JSONObject delivery = find(deliveries, "serial_no", request.optString("serial_no"));
			if (delivery == null || !"0".equals(delivery.getString("status"))) {
				throw new BrokerServer.Refusal(1, "该交割申请不能撤单");
			}
			delivery.put("status", "1").put("status_name", "已撤单");
			return table(null);
		case PRODUCTS:
			return products();
		case APPLICATIONS:
			return applications(request.optString("begin_date"), request.optString("end_date"));
		case APPLY:
			return apply(request);
		default:
			JSONObject application = find(applications, "apply_no", request.optString("apply_no"));
			if (application == null || !"0".equals(application.getString("apply_type"))) {
				throw new BrokerServer.Refusal(1, "只能撤销待审核的申请");
			}
			application.put("apply_type", "7");
			return table(null);
		}
	}

	/** The code's name and its holding less the pending deliveries; no row for an unknown code. */
	private JSONObject holding(JSONObject request) throws JSONException {
		String code = request.optString("stock_code");
		JSONArray rows = new JSONArray();
		JSONObject position = position(request);
		if (position != null) {
			rows.put(new JSONObject().put("stock_code", code).put("stock_name", position.optString("stock_name"))
					.put("enable_amount", String.valueOf(available(code, position))));
		}
		return table(rows);
	}

	/**
	 * The trade desk's sellable answer (enable_amount, stock_name) for the request's exchange_type
	 * and stock_code, or null for an unknown code.
	 */
	private JSONObject position(JSONObject request) throws JSONException {
		try {
			return server.answerOf(300, new JSONObject().put("exchange_type", request.optString("exchange_type"))
					.put("stock_code", request.optString("stock_code")));
		} catch (BrokerServer.Refusal r) {
			return null;
		}
	}

	private long available(String code, JSONObject position) throws JSONException {
		long amount = position.optLong("enable_amount");
		for (JSONObject d : deliveries) {
			if (code.equals(d.getString("stock_code")) && "0".equals(d.getString("status"))) {
				amount -= d.getLong("deliver_amount");
			}
		}
		return amount;
	}

	/**
	 * A delivery of a held code: an amount from 1 to the holding left, a pickup address of 314
	 * ("01") or the mail address, contact and receiver ("02").
	 */
	private JSONObject deliver(JSONObject request) throws JSONException {
		String code = request.optString("stock_code");
		JSONObject position = position(request);
		long amount = count(request.optString("deliver_amount"));
		if (position == null || available(code, position) <= 0) {
			throw new BrokerServer.Refusal(1, "没有该产品的持仓");
		}
		if (amount <= 0 || amount > available(code, position)) {
			throw new BrokerServer.Refusal(2, "交割数量超过可交割数量");
		}
		String type = request.optString("deliver_type");
		String address = request.optString("deliver_address");
		if ("01".equals(type)) {
			JSONArray addresses = data.getJSONArray("pickup_addresses");
			boolean known = false;
			for (int i = 0; i < addresses.length(); i++) {
				known |= addresses.getString(i).equals(address);
			}
			if (!known) {
				throw new BrokerServer.Refusal(3, "提货地址不存在");
			}
		} else if ("02".equals(type)) {
			address = request.optString("express_address");
			if (address.isEmpty() || request.optString("contract").isEmpty() || request.optString("receiver").isEmpty()) {
				throw new BrokerServer.Refusal(3, "邮寄地址、联系方式和收货人不能为空");
			}
		} else {
			throw new BrokerServer.Refusal(3, "交割方式错误");
		}
		String serialNo = String.valueOf(nextSerialNo++);
		deliveries.add(new JSONObject().put("serial_no", serialNo).put("stock_code", code)
				.put("stock_name", position.optString("stock_name")).put("deliver_amount", String.valueOf(amount))
				.put("diliver_date", request.optString("diliver_date")).put("deliver_type", type)
				.put("address", address).put("contract", request.optString("contract"))
				.put("receiver", request.optString("receiver")).put("status", "0").put("status_name", "待处理"));
		return table(null).put("serial_no", serialNo);
	}

	/** The products open today, with the custody amount still free as trustee_amount. */
	private JSONObject products() throws JSONException {
		JSONArray rows = new JSONArray();
		JSONArray products = data.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject p = products.getJSONObject(i);
			if (isOpen(p)) {
				JSONObject row = new JSONObject(p.toString());
				row.remove("open_from");
				row.remove("open_to");
				rows.put(row.put("trustee_amount", String.valueOf(free(p))).put("low_amount", p.getString("low_amount"))
						.put("begin_date", day(p.getInt("open_from"))).put("end_date", day(p.getInt("open_to"))));
			}
		}
		return titled(rows, "代码", "名称", "发行价", "可托管量", "开始日期", "结束日期");
	}

	/** The applications made from begin_date to end_date (all when a date is missing). */
	private JSONObject applications(String begin, String end) throws JSONException {
		JSONArray rows = new JSONArray();
		for (JSONObject a : applications) {
			String date = a.getString("apply_date");
			if ((begin.isEmpty() || date.compareTo(begin) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0)) {
				rows.put(a);
			}
		}
		return titled(rows, "代码", "名称", "申请数量", "申请日期", "通过数量", "退货数量");
	}

	/**
	 * An application for a product open today, of at least its low amount and at most its free
	 * custody amount; it is pending (apply_type 0) until the exchange reviews it.
	 */
	private JSONObject apply(JSONObject request) throws JSONException {
		JSONObject product = product(request.optString("stock_code"));
		if (product == null || !isOpen(product)) {
			throw new BrokerServer.Refusal(1, "该产品不在申请期内");
		}
		long count = count(request.optString("apply_count"));
		if (count < product.getLong("low_amount")) {
			throw new BrokerServer.Refusal(2, "申请数量不能少于起始数量" + product.getString("low_amount"));
		}
		if (count > free(product)) {
			throw new BrokerServer.Refusal(3, "申请数量超过可托管数量");
		}
		JSONObject row = application(product, count, request.optString("apply_date"), request.optString("stock_account"));
		applications.add(row);
		return table(null).put("apply_no", row.getString("apply_no")).put("serial_no", row.getString("apply_no"));
	}

	private JSONObject application(JSONObject product, long count, String date, String stockAccount) throws JSONException {
		return new JSONObject().put("apply_no", String.valueOf(nextApplyNo++)).put("stock_account", stockAccount)
				.put("stock_code", product.getString("stock_code")).put("stock_name", product.getString("stock_name"))
				.put("apply_count", String.valueOf(count)).put("apply_date", date).put("apply_type", "0")
				.put("approval_count", "0").put("back_amount", "0").put("appraisal_fare", product.getString("appraisal_fare"))
				.put("trustee_fare", product.getString("trustee_fare")).put("remark", "");
	}

	/** The product's custody amount less the applications not cancelled. */
	private long free(JSONObject product) throws JSONException {
		long free = product.getLong("trustee_amount");
		for (JSONObject a : applications) {
			if (a.getString("stock_code").equals(product.getString("stock_code")) && !"7".equals(a.getString("apply_type"))) {
				free -= a.getLong("apply_count");
			}
		}
		return free;
	}

	private boolean isOpen(JSONObject product) throws JSONException {
		String today = day(0);
		return day(product.getInt("open_from")).compareTo(today) <= 0 && day(product.getInt("open_to")).compareTo(today) >= 0;
	}

	private JSONObject product(String code) throws JSONException {
		return find(toList(data.getJSONArray("products")), "stock_code", code);
	}

	/** A whole number of units, or -1. */
	private static long count(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** Today plus the days, yyyyMMdd. */
	private static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	private static JSONObject find(List<JSONObject> rows, String key, String value) throws JSONException {
		for (JSONObject row : rows) {
			if (row.getString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static List<JSONObject> toList(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject table(JSONArray rows) throws JSONException {
		return new JSONObject().put("error_no", "0").put("error_info", "").put("Rows", rows == null ? new JSONArray() : rows);
	}

	/** A list answer: the rows, their first six columns with these short titles, all six listed. */
	private static JSONObject titled(JSONArray rows, String... titles) throws JSONException {
		JSONArray columns = new JSONArray();
		JSONArray listIndex = new JSONArray();
		for (int i = 0; i < titles.length; i++) {
			columns.put(new JSONObject().put("title", titles[i]));
			listIndex.put(i);
		}
		return table(rows).put("columns", columns).put("list_index", listIndex);
	}
}
