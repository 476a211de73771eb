package com.wellebex.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.server.Market.Bar;
import com.wellebex.server.Market.Minute;
import com.wellebex.server.Market.Security;

/**
 * The stand-in server's quote desk. It answers from the market data at the market's clock and
 * from the request: 257 init data, 1039 fields, 513 real-time, 101 real-time (also the push),
 * 769 and 770 trend, 36862 combo (each part served by the desk of its own function id). The
 * record formats are described on the packets of the SDK stand-in. An option's fields record also
 * carries its contract and settlement price, its real-time record the option unit and the previous
 * settlement price; its limits follow the exchange's rule for stock options.
 */
public final class QuoteDesk implements BrokerServer.Desk {

	/** Field id to the record keys it fills (see QuoteFieldsPacket). */
	private static final Map<Integer, String[]> FIELDS = new LinkedHashMap<Integer, String[]>();

	static {
		FIELDS.put(1, new String[] { "stock_name" });
		FIELDS.put(2, new String[] { "pre_close" });
		FIELDS.put(3, new String[] { "open" });
		FIELDS.put(4, new String[] { "high" });
		FIELDS.put(5, new String[] { "low" });
		FIELDS.put(77, new String[] { "new_price" });
		FIELDS.put(8, new String[] { "volume" });
		FIELDS.put(49, new String[] { "money" });
		FIELDS.put(72, new String[] { "hand" });
		FIELDS.put(47, new String[] { "buy_count" });
		FIELDS.put(48, new String[] { "sell_count" });
		FIELDS.put(41, new String[] { "capital_total" });
		FIELDS.put(14, new String[] { "capital_pass_a" });
		FIELDS.put(12, new String[] { "capital_b" });
		FIELDS.put(40, new String[] { "five_day_vol" });
		FIELDS.put(7, new String[] { "finance_per_assets", "finance_per_income", "current_quarter" });
		FIELDS.put(117, new String[] { "five_day_vol", "finance_per_assets", "finance_per_income", "current_quarter" });
		FIELDS.put(17, new String[] { "up_limit" });
		FIELDS.put(18, new String[] { "down_limit" });
		FIELDS.put(-1, new String[] { "cae_new_price" });
		FIELDS.put(-2, new String[] { "cae_margin_ratio" });
		FIELDS.put(-3, new String[] { "cae_list_date" });
		FIELDS.put(-4, new String[] { "cae_list_price" });
		FIELDS.put(-5, new String[] { "cae_valid_listing_time" });
		FIELDS.put(-6, new String[] { "cae_complete_end_time" });
	}

	private final BrokerServer server;
	private final Market market;

	private QuoteDesk(BrokerServer server) {
		this.server = server;
		this.market = server.getMarket();
	}

	static void install(BrokerServer server) {
		QuoteDesk desk = new QuoteDesk(server);
		server.register(QuoteSimpleInitPacket.FUNCTION_ID, desk);
		server.register(QuoteFieldsPacket.FUNCTION_ID, desk);
		server.register(QuoteRealTimePacket.FUNCTION_ID, desk);
		server.register(QuoteRtdAutoPacket.FUNCTION_ID, desk);
		server.register(QuoteTrendPacket.FUNCTION_ID, desk);
		server.register(QuoteLeadTrendPacket.FUNCTION_ID, desk);
		server.register(QuoteComboPacket.FUNCTION_ID, desk);
	}

	@Override
	public JSONObject answer(int functionId, JSONObject request) throws JSONException {
		switch (functionId) {
		case QuoteSimpleInitPacket.FUNCTION_ID:
			return init();
		case QuoteFieldsPacket.FUNCTION_ID:
			return fields(request);
		case QuoteRealTimePacket.FUNCTION_ID:
		case QuoteRtdAutoPacket.FUNCTION_ID:
			return realTime(market, codes(request)).put("fid", functionId);
		case QuoteTrendPacket.FUNCTION_ID:
		case QuoteLeadTrendPacket.FUNCTION_ID:
			return trend(request);
		case QuoteComboPacket.FUNCTION_ID:
			return combo(request);
		default:
			throw new BrokerServer.Refusal(-1, "unknown function " + functionId);
		}
	}

	/** The RtdAuto push (function 101) for these codes. */
	public static JSONObject rtdAuto(Market market, List<CodeInfo> codes) {
		try {
			return realTime(market, codes).put("fid", QuoteRtdAutoPacket.FUNCTION_ID);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject init() throws JSONException {
		JSONArray markets = new JSONArray();
		for (Integer m : market.getMarkets()) {
			markets.put(new JSONObject().put("market", m));
		}
		JSONArray types = new JSONArray();
		for (Market.Type t : market.getTypes()) {
			types.put(new JSONObject().put("type", t.type).put("name", t.name).put("price_unit", t.priceUnit)
					.put("decimals", t.decimals).put("hand", t.hand));
		}
		return new JSONObject().put("markets", markets).put("types", types);
	}

	private JSONObject fields(JSONObject request) throws JSONException {
		JSONArray ids = request.optJSONArray("fields");
		JSONArray rows = new JSONArray();
		for (CodeInfo codeInfo : codes(request)) {
			Security s = market.find(codeInfo);
			if (s == null) {
				continue;
			}
			JSONObject row = QuotePacket.toJson(codeInfo);
			for (int i = 0; ids != null && i < ids.length(); i++) {
				String[] keys = FIELDS.get(ids.optInt(i));
				for (int k = 0; keys != null && k < keys.length; k++) {
					Object value = field(s, keys[k]);
					if (value != null) {
						row.put(keys[k], value);
					}
				}
			}
			if (s.option != null) {
				// the day's settlement price is its close: the last price until then
				Security underlying = underlying(s);
				row.put("option", new JSONObject().put("underlying_code", underlying.code)
						.put("underlying_name", underlying.name).put("option_unit", s.option.optInt("option_unit"))
						.put("exercise_price", scaled(s, s.option.optDouble("exercise_price")))
						.put("exercise_date", s.option.optInt("exercise_date"))
						.put("expire_date", s.option.optInt("expire_date")))
						.put("settlement", s.today(market.getDate(), market.getClock()).close);
			}
			rows.put(row);
		}
		return new JSONObject().put("rows", rows);
	}

	/** An option's underlying security. */
	private Security underlying(Security s) {
		return market.find(new CodeInfo(s.option.optString("underlying_code"), s.option.optInt("underlying_type")));
	}

	/**
	 * An option's up (side 1) or down (-1) limit by the exchange's rule, from the previous
	 * settlement price (the previous close), the underlying's previous close u and the exercise
	 * price k: up by max(0.5% u, 10% min(2u - k, u)) for a call, max(0.5% k, 10% min(2k - u, u)) for a
	 * put; down by 10% u, to one price tick at least.
	 */
	private double optionLimit(Security s, int side) {
		double u = underlying(s).preClose();
		double k = s.option.optDouble("exercise_price");
		if (side < 0) {
			return Math.max(s.preClose() - u * 0.1, 1.0 / Math.pow(10, s.type.decimals));
		}
		boolean call = s.option.optBoolean("call");
		return s.preClose() + Math.max((call ? u : k) * 0.005, Math.min(call ? 2 * u - k : 2 * k - u, u) * 0.1);
	}

	/** The value of one fields key for a security, or null when it has none. */
	private Object field(Security s, String key) {
		int clock = market.getClock();
		Bar today = s.today(market.getDate(), clock);
		if ("stock_name".equals(key)) {
			return s.name;
		} else if ("pre_close".equals(key)) {
			return scaled(s, s.preClose());
		} else if ("open".equals(key)) {
			return scaled(s, today.open);
		} else if ("high".equals(key)) {
			return scaled(s, today.high);
		} else if ("low".equals(key)) {
			return scaled(s, today.low);
		} else if ("new_price".equals(key)) {
			return scaled(s, today.close);
		} else if ("volume".equals(key)) {
			return today.volume;
		} else if ("money".equals(key)) {
			return money(s, today.amount);
		} else if ("hand".equals(key)) {
			return s.hand;
		} else if ("buy_count".equals(key)) {
			return bookSum(s, clock, -1);
		} else if ("sell_count".equals(key)) {
			return bookSum(s, clock, 1);
		} else if ("capital_total".equals(key)) {
			return s.capitalTotal;
		} else if ("capital_pass_a".equals(key)) {
			return s.capitalPassA;
		} else if ("capital_b".equals(key)) {
			return s.capitalB;
		} else if ("five_day_vol".equals(key)) {
			long volume = 0;
			for (int i = Math.max(0, s.days.size() - 5); i < s.days.size(); i++) {
				volume += s.days.get(i).volume;
			}
			return volume;
		} else if ("finance_per_assets".equals(key)) {
			return s.nav;
		} else if ("finance_per_income".equals(key)) {
			return s.eps;
		} else if ("current_quarter".equals(key)) {
			return s.quarter;
		} else if ("up_limit".equals(key)) {
			if (s.option != null) {
				return scaled(s, optionLimit(s, 1));
			}
			return s.isIndex() ? null : scaled(s, Math.round(s.preClose() * 110) / 100.0);
		} else if ("down_limit".equals(key)) {
			if (s.option != null) {
				return scaled(s, optionLimit(s, -1));
			}
			return s.isIndex() ? null : scaled(s, Math.round(s.preClose() * 90) / 100.0);
		} else if ("cae_new_price".equals(key)) {
			// the listing fields: listed on the first day of the data at its open, the listing
			// ends at today's close and the payment at the day's end; prices in whole yuan
			return Math.round(today.close);
		} else if ("cae_margin_ratio".equals(key)) {
			// the 10% of the price limits, scaled by 1E6
			return 10 * 1000000L;
		} else if ("cae_list_date".equals(key)) {
			return String.valueOf(s.days.get(0).date);
		} else if ("cae_list_price".equals(key)) {
			return Math.round(s.days.get(0).open);
		} else if ("cae_valid_listing_time".equals(key)) {
			return market.getDate() + "150000";
		} else if ("cae_complete_end_time".equals(key)) {
			return market.getDate() + "235959";
		}
		return null;
	}

	/** Real-time records (see QuoteRealTimePacket) of the known codes among these. */
	private static JSONObject realTime(Market market, List<CodeInfo> codes) throws JSONException {
		int clock = market.getClock();
		JSONArray rows = new JSONArray();
		for (CodeInfo codeInfo : codes) {
			Security s = market.find(codeInfo);
			if (s == null) {
				continue;
			}
			Bar today = s.today(market.getDate(), clock);
			long outside = 0;
			long inside = 0;
			for (int i = 0; i <= clock; i++) {
				Minute m = s.minutes.get(i);
				if (i == 0 || m.price >= s.minutes.get(i - 1).price) {
					outside += m.volume;
				} else {
					inside += m.volume;
				}
			}
			JSONObject row = QuotePacket.toJson(codeInfo).put("minute", clock)
					.put("new_price", scaled(s, today.close)).put("open", scaled(s, today.open))
					.put("high", scaled(s, today.high)).put("low", scaled(s, today.low))
					.put("pre_close", scaled(s, s.preClose())).put("volume", today.volume)
					.put("money", money(s, today.amount)).put("hand", s.hand)
					.put("current", s.minutes.get(clock).volume).put("outside", outside).put("inside", inside)
					.put("buy", book(s, clock, -1)).put("sell", book(s, clock, 1));
			if (s.option != null) {
				// the previous settlement price is the previous close, in yuan
				row.put("option_hand", s.option.optInt("option_unit")).put("pre_settlement", s.preClose());
			}
			if (s.isIndex()) {
				int rise = 0;
				int fall = 0;
				int total = 0;
				for (Security other : market.getSecurities()) {
					if (other.isIndex() || (other.type.type & 0xFF00) != (s.type.type & 0xFF00)) {
						continue;
					}
					double price = other.minutes.get(clock).price;
					total++;
					if (price > other.preClose()) {
						rise++;
					} else if (price < other.preClose()) {
						fall++;
					}
				}
				row.put("rise_count", rise).put("fall_count", fall).put("total_stock_count", total)
						.put("total_stock_count2", total);
			}
			rows.put(row);
		}
		return new JSONObject().put("rows", rows);
	}

	private JSONObject trend(JSONObject request) throws JSONException {
		List<CodeInfo> codes = codes(request);
		Security s = codes.isEmpty() ? null : market.find(codes.get(0));
		if (s == null) {
			throw new BrokerServer.Refusal(1, "no such code");
		}
		int clock = market.getClock();
		Bar today = s.today(market.getDate(), clock);
		JSONArray minutes = new JSONArray();
		for (int i = 0; i <= clock; i++) {
			Minute m = s.minutes.get(i);
			minutes.put(new JSONArray().put(scaled(s, m.price)).put(m.volume).put(money(s, m.amount)));
		}
		JSONObject row = QuotePacket.toJson(codes.get(0)).put("date", market.getDate())
				.put("pre_close", scaled(s, s.preClose())).put("new_price", scaled(s, today.close))
				.put("volume", today.volume).put("money", money(s, today.amount)).put("minutes", minutes);
		return new JSONObject().put("rows", new JSONArray().put(row));
	}

	private JSONObject combo(JSONObject request) throws JSONException {
		JSONArray parts = request.optJSONArray("parts");
		JSONArray answers = new JSONArray();
		for (int i = 0; parts != null && i < parts.length(); i++) {
			JSONObject part = parts.optJSONObject(i);
			try {
				answers.put(server.answerOf(part.optInt("fid"), part));
			} catch (BrokerServer.Refusal r) {
				// a part the server cannot serve is left out of the answer
			}
		}
		return new JSONObject().put("parts", answers);
	}

	/** The five book levels of one side (-1 buy, 1 sell) as [scaled price, shares]; none for indexes. */
	private static JSONArray book(Security s, int clock, int side) {
		JSONArray levels = new JSONArray();
		if (s.isIndex()) {
			return levels;
		}
		Minute m = s.minutes.get(clock);
		double tick = 1.0 / Math.pow(10, s.type.decimals);
		for (int level = 1; level <= 5; level++) {
			double price = side < 0 ? m.price - (level - 1) * tick : m.price + level * tick;
			int sideWeight = side < 0 ? 3 + clock % 5 : 3 + (clock * 3 + 1) % 5;
			long lots = Math.max(1, m.volume / s.hand / 10 * (2 + (clock * 7 + level * 3) % 5) * sideWeight / 20);
			levels.put(new JSONArray().put(scaled(s, price)).put(lots * s.hand));
		}
		return levels;
	}

	private static long bookSum(Security s, int clock, int side) {
		JSONArray levels = book(s, clock, side);
		long sum = 0;
		for (int i = 0; i < levels.length(); i++) {
			sum += levels.optJSONArray(i).optLong(1);
		}
		return sum;
	}

	/** A price as the integer the SDK divides by the type's priceUnit. */
	private static long scaled(Security s, double price) {
		return Math.round(price * s.type.priceUnit);
	}

	/** Money as the SDK counts it: indexes of market 0x1000 in hundreds. */
	private static long money(Security s, double amount) {
		return Math.round(s.isIndex() && (s.type.type & 0xF000) == 0x1000 ? amount / 100 : amount);
	}

	private static List<CodeInfo> codes(JSONObject request) {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		JSONArray a = request.optJSONArray("codes");
		for (int i = 0; a != null && i < a.length(); i++) {
			codes.add(QuotePacket.codeInfoOf(a.optJSONObject(i)));
		}
		return codes;
	}
}
