package com.wellebex.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDynAuctionTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.server.Market.Bar;
import com.wellebex.server.Market.Minute;
import com.wellebex.server.Market.Security;

/**
 * The stand-in server's K-line desk. It answers from the market data at the market's clock and
 * from the request: 1026 K-line bars, 1037 and 5014 ex-rights events, 772 the minutes of one day,
 * 1554 and 1539 the current day's ticks, 1562 the opening call auction, 5636 the server time. The
 * record formats are described on the packets of the SDK stand-in. The current day has its stored
 * minutes; the minutes of a past day follow from its bar by the fixed rule of dayMinutes, so the
 * minute bars and history trends of past days are the same on every call. The ex-rights events
 * come from xr.json beside this class: per security its code, type and events as [ex-date
 * (yyyyMMdd), cash dividend, bonus shares, rights shares (all per share), rights price].
 */
public final class KlineDesk implements BrokerServer.Desk {

	/** The period codes of the K-line request. */
	static final int DAY = 16;
	static final int WEEK = 128;
	static final int MONTH = 144;

	/** Seconds between two indicative prices of the opening call auction (9:15 to 9:25). */
	private static final int AUCTION_STEP = 10;

	private final Market market;
	private final JSONArray xr;

	/** One minute of a day: its last price, the shares and the money dealt in it. */
	private static final class Point {
		final double price;
		final long volume;
		final double amount;

		Point(double price, long volume, double amount) {
			this.price = price;
			this.volume = volume;
			this.amount = amount;
		}
	}

	/** A K-line bar; minute bars carry the year offset from 1990 in their date. */
	private static final class KBar {
		long date;
		double open;
		double high;
		double low;
		double close;
		long volume;
		double amount;

		KBar(long date, double open, double high, double low, double close, long volume, double amount) {
			this.date = date;
			this.open = open;
			this.high = high;
			this.low = low;
			this.close = close;
			this.volume = volume;
			this.amount = amount;
		}

		/** Takes in the next bar of the same period. */
		void add(KBar next) {
			date = next.date;
			high = Math.max(high, next.high);
			low = Math.min(low, next.low);
			close = next.close;
			volume += next.volume;
			amount += next.amount;
		}
	}

	private KlineDesk(BrokerServer server) {
		this.market = server.getMarket();
		this.xr = loadXr().optJSONArray("securities");
	}

	static void install(BrokerServer server) {
		KlineDesk desk = new KlineDesk(server);
		server.register(QuoteKlinePacket.FUNCTION_ID, desk);
		server.register(QuoteSimpleXR.FUNCTION_ID, desk);
		server.register(QuoteSimpleXRHK.FUNCTION_ID, desk);
		server.register(QuoteHisTrendPacket.FUNCTION_ID, desk);
		server.register(QuoteCurrDayTickQueryPacket.FUNCTION_ID, desk);
		server.register(QuoteLimitTickPacket.FUNCTION_ID, desk);
		server.register(QuoteDynAuctionTickPacket.FUNCTION_ID, desk);
		server.register(MacsGetSysTimePacket.FUNCTION_ID, desk);
	}

	@Override
	public JSONObject answer(int functionId, JSONObject request) throws JSONException {
		switch (functionId) {
		case QuoteKlinePacket.FUNCTION_ID:
			return kline(request);
		case QuoteSimpleXR.FUNCTION_ID:
			return exRights(request, false);
		case QuoteSimpleXRHK.FUNCTION_ID:
			return exRights(request, true);
		case QuoteHisTrendPacket.FUNCTION_ID:
			return hisTrend(request);
		case QuoteCurrDayTickQueryPacket.FUNCTION_ID:
		case QuoteLimitTickPacket.FUNCTION_ID:
			return ticks(request);
		case QuoteDynAuctionTickPacket.FUNCTION_ID:
			return auction(request);
		case MacsGetSysTimePacket.FUNCTION_ID:
			return new JSONObject().put("time", String.valueOf(serverTime()));
		default:
			throw new BrokerServer.Refusal(-1, "unknown function " + functionId);
		}
	}

	private static JSONObject loadXr() {
		return BrokerServer.dataFile("xr.json");
	}

	/** The security of the request's first code; refuses an unknown one. */
	private Security security(JSONObject request) {
		JSONArray codes = request.optJSONArray("codes");
		JSONObject code = codes == null ? null : codes.optJSONObject(0);
		Security s = code == null ? null : market.find(QuotePacket.codeInfoOf(code));
		if (s == null) {
			throw new BrokerServer.Refusal(1, "no such code");
		}
		return s;
	}

	private JSONObject kline(JSONObject request) throws JSONException {
		Security s = security(request);
		int period = request.optInt("period", DAY);
		int begin = Math.max(0, request.optInt("begin"));
		int count = Math.max(0, request.optInt("count"));
		List<KBar> bars;
		if (period == DAY) {
			bars = days(s);
		} else if (period == WEEK || period == MONTH) {
			bars = new ArrayList<KBar>();
			int lastKey = -1;
			for (KBar day : days(s)) {
				int key = period == WEEK ? week((int) day.date) : (int) (day.date / 100);
				if (key == lastKey) {
					bars.get(bars.size() - 1).add(day);
				} else {
					bars.add(day);
				}
				lastKey = key;
			}
		} else if (minutesPerBar(period) > 0) {
			bars = minuteBars(s, minutesPerBar(period), begin + count + 1);
		} else {
			throw new BrokerServer.Refusal(2, "unknown period " + period);
		}
		int to = Math.max(0, bars.size() - begin);
		int from = Math.max(0, to - count);
		double unit = s.type.priceUnit;
		JSONArray out = new JSONArray();
		for (int i = from; i < to; i++) {
			KBar b = bars.get(i);
			out.put(new JSONArray().put(b.date).put(Math.round(b.open * unit)).put(Math.round(b.high * unit))
					.put(Math.round(b.low * unit)).put(Math.round(b.close * unit)).put(b.volume / s.hand)
					.put(Math.round(b.amount)));
		}
		double preClose = from > 0 ? bars.get(from - 1).close : to > from ? bars.get(from).open : 0;
		JSONObject row = QuotePacket.toJson(s.getCodeInfo()).put("period", period)
				.put("pre_close", Math.round(preClose * unit)).put("bars", out);
		return new JSONObject().put("rows", new JSONArray().put(row));
	}

	/** 192, 48, 64, 80, 96: the 1, 5, 15, 30, 60-minute bars; 0 for the other periods. */
	private static int minutesPerBar(int period) {
		switch (period) {
		case 192:
			return 1;
		case 48:
			return 5;
		case 64:
			return 15;
		case 80:
			return 30;
		case 96:
			return 60;
		default:
			return 0;
		}
	}

	/** The day bars: the past days, then the current day up to the clock. */
	private List<KBar> days(Security s) {
		List<KBar> list = new ArrayList<KBar>();
		for (Bar b : s.days) {
			list.add(new KBar(b.date, b.open, b.high, b.low, b.close, b.volume, b.amount));
		}
		Bar t = s.today(market.getDate(), market.getClock());
		list.add(new KBar(t.date, t.open, t.high, t.low, t.close, t.volume, t.amount));
		return list;
	}

	/** The week of a day, counted in whole weeks from the Monday 1969-12-29. */
	private static int week(int date) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(date / 10000, date / 100 % 100 - 1, date % 100);
		long epochDay = c.getTimeInMillis() / 86400000L;
		return (int) ((epochDay + 3) / 7);
	}

	/**
	 * At least wanted bars of this many minutes (all there are when fewer), oldest first, made from
	 * the minutes of the days from the current one back. A day's bar k (from 1) holds the minutes
	 * (k - 1) * perBar + 1 to k * perBar; the first also holds minute 0 (9:30). It is dated at its
	 * last planned minute, so the current day's unfinished bar already shows its end.
	 */
	private List<KBar> minuteBars(Security s, int perBar, int wanted) {
		List<KBar> list = new ArrayList<KBar>();
		for (int d = s.days.size(); d >= 0 && list.size() < wanted; d--) {
			int date = d == s.days.size() ? market.getDate() : s.days.get(d).date;
			List<Point> minutes = dayMinutes(s, d);
			List<KBar> day = new ArrayList<KBar>();
			for (int i = 0; i < minutes.size(); i++) {
				Point m = minutes.get(i);
				int k = Math.max(1, (i + perBar - 1) / perBar);
				KBar bar = new KBar(minuteDate(date, k * perBar), m.price, m.price, m.price, m.price, m.volume, m.amount);
				if (day.size() == k) {
					day.get(k - 1).add(bar);
				} else {
					day.add(bar);
				}
			}
			list.addAll(0, day);
		}
		return list;
	}

	/** (year - 1990) * 100000000 + MMddHHmm of a trading minute (0 = 9:30, 121 = 13:01). */
	private static long minuteDate(int date, int minute) {
		int clock = minute <= 120 ? 9 * 60 + 30 + minute : 13 * 60 + minute - 120;
		return (date / 10000 - 1990) * 100000000L + date % 10000 * 10000L + clock / 60 * 100 + clock % 60;
	}

	/**
	 * The minutes of day d (s.days.size() is the current day: its stored minutes up to the clock).
	 * A past day's 241 minutes run in straight lines from the open to the first extreme at minute 60
	 * (10:30), to the second at minute 180 (14:00) and to the close at minute 240: the low first
	 * when the day closed at or above its open, else the high. A ripple of a tenth of the day's
	 * range, 0.1 (high - low) sin(0.7 i), is added between those points, kept within the low and
	 * high and rounded to the type's decimals. The volume is shared out in lots by the weight 1 + 2
	 * ((i - 120) / 120)^2 (busier at the open and the close), the amount by the same weight; the
	 * last minute takes what the rounding left.
	 */
	private List<Point> dayMinutes(Security s, int d) {
		List<Point> list = new ArrayList<Point>();
		if (d == s.days.size()) {
			for (int i = 0; i <= market.getClock(); i++) {
				Minute m = s.minutes.get(i);
				list.add(new Point(m.price, m.volume, m.amount));
			}
			return list;
		}
		Bar b = s.days.get(d);
		boolean rising = b.close >= b.open;
		int[] at = { 0, 60, 180, Market.MINUTES - 1 };
		double[] price = { b.open, rising ? b.low : b.high, rising ? b.high : b.low, b.close };
		double scale = Math.pow(10, s.type.decimals);
		double weightSum = 0;
		for (int i = 0; i < Market.MINUTES; i++) {
			weightSum += weight(i);
		}
		long lots = b.volume / s.hand;
		long lotsLeft = lots;
		double amountLeft = b.amount;
		int leg = 0;
		for (int i = 0; i < Market.MINUTES; i++) {
			while (i > at[leg + 1]) {
				leg++;
			}
			double p;
			if (i == at[leg] || i == at[leg + 1]) {
				p = i == at[leg] ? price[leg] : price[leg + 1];
			} else {
				double line = price[leg] + (price[leg + 1] - price[leg]) * (i - at[leg]) / (at[leg + 1] - at[leg]);
				p = line + 0.1 * (b.high - b.low) * Math.sin(0.7 * i);
				p = Math.round(Math.max(b.low, Math.min(b.high, p)) * scale) / scale;
			}
			long minuteLots = i == Market.MINUTES - 1 ? lotsLeft : (long) (lots * weight(i) / weightSum);
			double amount = i == Market.MINUTES - 1 ? amountLeft : b.amount * weight(i) / weightSum;
			lotsLeft -= minuteLots;
			amountLeft -= amount;
			long volume = minuteLots * s.hand + (i == Market.MINUTES - 1 ? b.volume - lots * s.hand : 0);
			list.add(new Point(p, volume, amount));
		}
		return list;
	}

	private static double weight(int i) {
		double x = (i - 120) / 120.0;
		return 1 + 2 * x * x;
	}

	/** The events of a security from xr.json, each [ex-date, cash, bonus, rights, rights price]. */
	private JSONArray events(Security s) {
		for (int i = 0; xr != null && i < xr.length(); i++) {
			JSONObject o = xr.optJSONObject(i);
			if (s.code.equals(o.optString("code")) && s.type.type == o.optInt("type")) {
				return o.optJSONArray("events");
			}
		}
		return new JSONArray();
	}

	private JSONObject exRights(JSONObject request, boolean hk) throws JSONException {
		Security s = security(request);
		JSONArray events = events(s);
		JSONArray items = new JSONArray();
		for (int i = 0; i < events.length(); i++) {
			JSONArray e = events.optJSONArray(i);
			int date = e.optInt(0);
			if (hk) {
				items.put(new JSONObject().put("ex_date", date).put("cash", e.optDouble(1))
						.put("split", 1 + e.optDouble(2)));
			} else {
				Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				c.clear();
				c.set(date / 10000, date / 100 % 100 - 1, date % 100, 12, 0, 0);
				items.put(new JSONObject().put("time", c.getTimeInMillis() / 1000).put("cash", e.optDouble(1))
						.put("bonus", e.optDouble(2)).put("rights", e.optDouble(3)).put("rights_price", e.optDouble(4)));
			}
		}
		JSONObject row = QuotePacket.toJson(s.getCodeInfo()).put("items", items);
		return new JSONObject().put("rows", new JSONArray().put(row));
	}

	/** The minutes of the day asked; a day outside the data gets a record with ans_info. */
	private JSONObject hisTrend(JSONObject request) throws JSONException {
		Security s = security(request);
		int date = request.optInt("date");
		CodeInfo codeInfo = s.getCodeInfo();
		int d = -1;
		if (date == market.getDate()) {
			d = s.days.size();
		}
		for (int i = 0; d < 0 && i < s.days.size(); i++) {
			if (s.days.get(i).date == date) {
				d = i;
			}
		}
		JSONObject row = QuotePacket.toJson(codeInfo).put("date", date);
		if (d < 0) {
			row.put("ans_info", "no minutes for " + date);
			return new JSONObject().put("rows", new JSONArray().put(row));
		}
		double preClose = d > 0 ? s.days.get(d - 1).close : s.days.get(0).open;
		double unit = s.type.priceUnit;
		JSONArray minutes = new JSONArray();
		for (Point m : dayMinutes(s, d)) {
			minutes.put(new JSONArray().put(Math.round(m.price * unit)).put(m.volume).put(Math.round(m.amount)));
		}
		row.put("pre_close", Math.round(preClose * unit)).put("minutes", minutes);
		return new JSONObject().put("rows", new JSONArray().put(row));
	}

	/**
	 * The current day's ticks up to the clock, one page. Minute i (of price p, after the price p' of
	 * the minute before, the previous close before minute 0) gives k = 1 + (7 i + 3) mod 4 ticks
	 * (one for minute 0): tick j is at second j * 60 / k + (13 i) mod (60 / k), priced p' + (p - p')
	 * (j + 1) / k rounded (the last at p), with the minute's lots shared by the weight 1 + (i + 5 j)
	 * mod 3 (the last takes the rest). A tick at or above the tick before traded at the offer (bid
	 * one price step lower), one below it at the bid (offer one step higher). Page 1 is the newest
	 * count ticks, page n the count before page n - 1, all moved offset ticks back.
	 */
	private JSONObject ticks(JSONObject request) throws JSONException {
		Security s = security(request);
		double unit = s.type.priceUnit;
		double scale = Math.pow(10, s.type.decimals);
		double step = 1 / scale;
		List<JSONArray> all = new ArrayList<JSONArray>();
		double before = s.preClose();
		double lastTick = before;
		for (int i = 0; i <= market.getClock(); i++) {
			Minute m = s.minutes.get(i);
			int k = i == 0 ? 1 : 1 + (7 * i + 3) % 4;
			long lots = m.volume / s.hand;
			int weightSum = 0;
			for (int j = 0; j < k; j++) {
				weightSum += 1 + (i + 5 * j) % 3;
			}
			long lotsLeft = lots;
			for (int j = 0; j < k; j++) {
				long tickLots = j == k - 1 ? lotsLeft : lots * (1 + (i + 5 * j) % 3) / weightSum;
				lotsLeft -= tickLots;
				long volume = tickLots * s.hand + (j == k - 1 ? m.volume - lots * s.hand : 0);
				double price = j == k - 1 ? m.price : Math.round((before + (m.price - before) * (j + 1) / k) * scale) / scale;
				if (volume <= 0) {
					continue;
				}
				double bid = price >= lastTick ? price - step : price;
				double offer = price >= lastTick ? price : price + step;
				int second = j * 60 / k + (13 * i) % (60 / k);
				all.add(new JSONArray().put(i).put(second).put(Math.round(price * unit)).put(volume)
						.put(Math.round(bid * unit)).put(Math.round(offer * unit)));
				lastTick = price;
			}
			before = m.price;
		}
		int total = all.size();
		int page = Math.max(1, request.optInt("page", 1));
		int count = request.optInt("count");
		int offset = Math.max(0, request.optInt("offset"));
		int end = count > 0 ? total - offset - (page - 1) * count : total - offset;
		end = Math.max(0, Math.min(total, end));
		int start = count > 0 ? Math.max(0, end - count) : 0;
		JSONArray ticks = new JSONArray();
		for (int i = start; i < end; i++) {
			ticks.put(all.get(i));
		}
		JSONObject row = QuotePacket.toJson(s.getCodeInfo()).put("total", total).put("ticks", ticks);
		return new JSONObject().put("rows", new JSONArray().put(row));
	}

	/**
	 * The indicative prices of the current day's opening call auction, every 10 seconds from 9:15:00
	 * to 9:25:00: tick k of 60 is priced from the previous close towards the open, c + (o - c) k /
	 * 60, with a ripple of 0.2% of c sin(0.9 k) (1 - k / 60), rounded to the type's decimals; the
	 * last is the open. The ticks from offset on, at most count.
	 */
	private JSONObject auction(JSONObject request) throws JSONException {
		Security s = security(request);
		double scale = Math.pow(10, s.type.decimals);
		double preClose = s.preClose();
		double open = s.minutes.get(0).price;
		int steps = 10 * 60 / AUCTION_STEP;
		int offset = Math.max(0, request.optInt("offset"));
		int count = request.optInt("count", steps + 1);
		JSONArray ticks = new JSONArray();
		for (int k = offset; k <= steps && k < offset + count; k++) {
			double price = open;
			if (k < steps) {
				double ripple = 0.002 * preClose * Math.sin(0.9 * k) * (1 - (double) k / steps);
				price = Math.round((preClose + (open - preClose) * k / steps + ripple) * scale) / scale;
			}
			int second = 9 * 3600 + 15 * 60 + k * AUCTION_STEP;
			int time = second / 3600 * 10000 + second / 60 % 60 * 100 + second % 60;
			ticks.put(new JSONArray().put(market.getDate()).put(time).put(price));
		}
		JSONObject row = QuotePacket.toJson(s.getCodeInfo()).put("ticks", ticks);
		return new JSONObject().put("rows", new JSONArray().put(row));
	}

	/** The market's day at its clock (Shanghai time), in milliseconds since 1970. */
	private long serverTime() {
		int date = market.getDate();
		int minute = market.getClock();
		int clock = minute <= 120 ? 9 * 60 + 30 + minute : 13 * 60 + minute - 120;
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		c.clear();
		c.set(date / 10000, date / 100 % 100 - 1, date % 100, clock / 60, clock % 60, 0);
		return c.getTimeInMillis();
	}
}
