package com.wellebex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;

/**
 * The stand-in server's securities, read from market.json beside this class: the security types
 * (price unit, decimals, lot size), the markets, and for each security its code, type, name, lot
 * size, share capital, an option's contract, daily bars of the past trading days and the minutes
 * of the current day ("date"). The intraday clock starts at the file's "clock" (a trading minute,
 * 0 = 9:30, 240 = 15:00) and advance() moves it one minute on, up to the close.
 */
public final class Market {

	/** Trading minutes of a day: 9:30 to 11:30 and 13:01 to 15:00. */
	public static final int MINUTES = 241;

	private final int date;
	private int clock;
	private final List<Type> types = new ArrayList<Type>();
	private final List<Integer> markets = new ArrayList<Integer>();
	private final List<Security> securities = new ArrayList<Security>();

	/** A security type: code type, name, price unit, decimal places, lot size. */
	public static final class Type {
		public final int type;
		public final String name;
		public final int priceUnit;
		public final int decimals;
		public final int hand;

		Type(JSONObject o) {
			type = o.optInt("type");
			name = o.optString("name");
			priceUnit = o.optInt("price_unit", 1000);
			decimals = o.optInt("decimals", 2);
			hand = o.optInt("hand", 100);
		}
	}

	/** One day's bar: prices in yuan, volume in shares, amount in yuan. */
	public static final class Bar {
		public final int date;
		public final double open;
		public final double high;
		public final double low;
		public final double close;
		public final long volume;
		public final double amount;

		public Bar(int date, double open, double high, double low, double close, long volume, double amount) {
			this.date = date;
			this.open = open;
			this.high = high;
			this.low = low;
			this.close = close;
			this.volume = volume;
			this.amount = amount;
		}
	}

	/** One trading minute: last price, shares and amount dealt in it. */
	public static final class Minute {
		public final double price;
		public final long volume;
		public final double amount;

		Minute(JSONArray a) {
			price = a.optDouble(0);
			volume = a.optLong(1);
			amount = a.optDouble(2);
		}
	}

	/** One security with its past days and the current day's minutes. */
	public static final class Security {
		public final String code;
		public final Type type;
		public final String name;
		public final int hand;
		/** Share capital in 10000 shares: total, tradable A, B. */
		public final double capitalTotal;
		public final double capitalPassA;
		public final double capitalB;
		/** Net assets and earnings per share, and the quarter of the latest report. */
		public final double nav;
		public final double eps;
		public final int quarter;
		/**
		 * An option's contract, or null: underlying_code and underlying_type, exercise_price in
		 * yuan, option_unit (shares a contract), exercise_date and expire_date, call.
		 */
		public final JSONObject option;
		public final List<Bar> days = new ArrayList<Bar>();
		public final List<Minute> minutes = new ArrayList<Minute>();

		Security(JSONObject o, Type type) {
			code = o.optString("code");
			this.type = type;
			name = o.optString("name");
			hand = o.optInt("hand", type.hand);
			capitalTotal = o.optDouble("capital_total", 0);
			capitalPassA = o.optDouble("capital_pass_a", 0);
			capitalB = o.optDouble("capital_b", 0);
			nav = o.optDouble("nav", 0);
			eps = o.optDouble("eps", 0);
			quarter = o.optInt("quarter", 0);
			option = o.optJSONObject("option");
			JSONArray d = o.optJSONArray("days");
			for (int i = 0; d != null && i < d.length(); i++) {
				JSONArray b = d.optJSONArray(i);
				days.add(new Bar(b.optInt(0), b.optDouble(1), b.optDouble(2), b.optDouble(3), b.optDouble(4), b.optLong(5), b.optDouble(6)));
			}
			JSONArray m = o.optJSONArray("minutes");
			for (int i = 0; m != null && i < m.length(); i++) {
				minutes.add(new Minute(m.optJSONArray(i)));
			}
		}

		public CodeInfo getCodeInfo() {
			return new CodeInfo(code, type.type);
		}

		public boolean isIndex() {
			return (type.type & 0xFF) == 0;
		}

		/** The last past day's close. */
		public double preClose() {
			return days.get(days.size() - 1).close;
		}

		/** The current day's bar from the open up to this minute. */
		public Bar today(int date, int clock) {
			double high = 0;
			double low = Double.MAX_VALUE;
			long volume = 0;
			double amount = 0;
			for (int i = 0; i <= clock; i++) {
				Minute m = minutes.get(i);
				high = Math.max(high, m.price);
				low = Math.min(low, m.price);
				volume += m.volume;
				amount += m.amount;
			}
			return new Bar(date, minutes.get(0).price, high, low, minutes.get(clock).price, volume, amount);
		}
	}

	private Market(JSONObject o) {
		date = o.optInt("date");
		clock = o.optInt("clock");
		JSONArray t = o.optJSONArray("types");
		for (int i = 0; i < t.length(); i++) {
			types.add(new Type(t.optJSONObject(i)));
		}
		JSONArray m = o.optJSONArray("markets");
		for (int i = 0; i < m.length(); i++) {
			markets.add(m.optJSONObject(i).optInt("market"));
		}
		JSONArray s = o.optJSONArray("securities");
		for (int i = 0; i < s.length(); i++) {
			JSONObject security = s.optJSONObject(i);
			securities.add(new Security(security, getType(security.optInt("type"))));
		}
	}

	/** Reads market.json from the class path. */
	public static Market load() {
		return new Market(BrokerServer.dataFile("market.json"));
	}

	/** The current trading day, yyyyMMdd. */
	public int getDate() {
		return date;
	}

	/** The current trading minute (0 = 9:30, 240 = 15:00). */
	public int getClock() {
		return clock;
	}

	/** Moves the clock one minute on; it stays at the close. */
	public void advance() {
		if (clock < MINUTES - 1) {
			clock++;
		}
	}

	public List<Type> getTypes() {
		return Collections.unmodifiableList(types);
	}

	/** The markets (market and bourse bits, e.g. 0x1100). */
	public List<Integer> getMarkets() {
		return Collections.unmodifiableList(markets);
	}

	public List<Security> getSecurities() {
		return Collections.unmodifiableList(securities);
	}

	public Type getType(int codeType) {
		for (Type type : types) {
			if (type.type == codeType) {
				return type;
			}
		}
		throw new IllegalStateException("unknown security type " + codeType);
	}

	/** The security of this code, or null. */
	public Security find(CodeInfo codeInfo) {
		for (Security s : securities) {
			if (s.code.equals(codeInfo.getCode()) && s.type.type == codeInfo.getCodeType()) {
				return s;
			}
		}
		return null;
	}
}
