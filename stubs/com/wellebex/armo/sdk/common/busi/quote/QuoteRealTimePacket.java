package com.wellebex.armo.sdk.common.busi.quote;

import java.util.Locale;

import org.json.JSONArray;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Stand-in for the SDK's real-time packet (function 513): one record per code asked, with the
 * day so far. Record keys: code, code_type, minute (trading minute, 0 = 9:30, 240 = 15:00),
 * new_price, open, high, low, pre_close (scaled by priceUnit), volume (shares), money (indexes of
 * market 0x1000 in hundreds), hand (lot size), current (shares of the last minute), outside,
 * inside (shares dealt at a rising or a falling price), buy and sell (five levels of
 * [scaled price, shares]); indexes add rise_count, fall_count, total_stock_count and
 * total_stock_count2; options add option_hand (shares a contract) and pre_settlement (in yuan).
 */
public class QuoteRealTimePacket extends QuotePacket {

	public static final int FUNCTION_ID = 513;

	public QuoteRealTimePacket() {
		super(FUNCTION_ID);
	}

	public QuoteRealTimePacket(byte[] bytes) {
		super(bytes);
	}

	protected QuoteRealTimePacket(int functionId) {
		super(functionId);
	}

	public CodeInfo getCodeInfo() {
		return rowCodeInfo();
	}

	public float getNewPrice() {
		return price("new_price");
	}

	public float getOpenPrice() {
		return price("open");
	}

	public float getMaxDealPrice() {
		return price("high");
	}

	public float getMinDealPrice() {
		return price("low");
	}

	/** Shares dealt today. */
	public long getTotalDealAmount() {
		return row.optLong("volume");
	}

	public String getTotalDealAmountStr() {
		return String.valueOf(getTotalDealAmount());
	}

	public float getTotalAmountOfMoney() {
		return (float) row.optDouble("money", 0);
	}

	public int getHand() {
		return row.optInt("hand");
	}

	public int getPerHandAmount() {
		return row.optInt("hand");
	}

	/** Shares dealt in the last minute. */
	public long getCurrent() {
		return row.optLong("current");
	}

	public long getOutside() {
		return row.optLong("outside");
	}

	public long getInside() {
		return row.optLong("inside");
	}

	/** Shares bid minus shares offered over the five levels. */
	public long getWeiCha() {
		return levelSum("buy") - levelSum("sell");
	}

	/** getWeiCha as a percentage of all shares bid and offered, e.g. "12.50%". */
	public String getWeiBi() {
		long sum = levelSum("buy") + levelSum("sell");
		if (sum == 0) {
			return "0.00%";
		}
		return String.format(Locale.US, "%.2f%%", getWeiCha() * 100f / sum);
	}

	/** The day's range against the previous close, in percent without the sign, e.g. "3.25". */
	public String getZhenFu(float preClose) {
		if (preClose <= 0) {
			return "0.00";
		}
		return String.format(Locale.US, "%.2f", (getMaxDealPrice() - getMinDealPrice()) * 100 / preClose);
	}

	/**
	 * 量比: shares per minute today against the shares per minute of the last five days, whose
	 * volume (fields answer, five_day_vol) is given: five days of 240 trading minutes.
	 */
	public String getLiangBi(float fiveDayVolume) {
		if (fiveDayVolume <= 0) {
			return "--";
		}
		return String.format(Locale.US, "%.2f", getTotalDealAmount() / (row.optInt("minute") + 1f) / (fiveDayVolume / 1200f));
	}

	/** Shares dealt against the tradable shares, e.g. "1.25%". */
	public String getChangedHand(float tradableShares) {
		if (tradableShares <= 0) {
			return "--";
		}
		return String.format(Locale.US, "%.2f%%", getTotalDealAmount() * 100f / tradableShares);
	}

	public int getRiseCount() {
		return row.optInt("rise_count");
	}

	public int getFallCount() {
		return row.optInt("fall_count");
	}

	public int getTotalStockCount() {
		return row.optInt("total_stock_count");
	}

	public int getTotalStockCount2() {
		return row.optInt("total_stock_count2");
	}

	public int getOptionHand() {
		return row.optInt("option_hand");
	}

	public float getPreSettlementPrice() {
		return (float) row.optDouble("pre_settlement", 0);
	}

	/** The price of buy level 1 to 5 (the best bid is level 1); 0 when there is none. */
	public float getBuyPrice(int level) {
		return levelPrice("buy", level);
	}

	/** The shares bid at buy level 1 to 5. */
	public long getBuyCount(int level) {
		return levelCount("buy", level);
	}

	/** The price of sell level 1 to 5 (the best offer is level 1); 0 when there is none. */
	public float getSellPrice(int level) {
		return levelPrice("sell", level);
	}

	/** The shares offered at sell level 1 to 5. */
	public long getSellCount(int level) {
		return levelCount("sell", level);
	}

	/** The scaled price of one book level ("buy" or "sell", level 1 to 5). */
	protected float levelPrice(String side, int level) {
		JSONArray levels = row.optJSONArray(side);
		JSONArray l = levels == null ? null : levels.optJSONArray(level - 1);
		return l == null ? 0 : l.optLong(0) / priceUnit(row.optInt("code_type"));
	}

	protected long levelCount(String side, int level) {
		JSONArray levels = row.optJSONArray(side);
		JSONArray l = levels == null ? null : levels.optJSONArray(level - 1);
		return l == null ? 0 : l.optLong(1);
	}

	private long levelSum(String side) {
		long sum = 0;
		for (int level = 1; level <= 5; level++) {
			sum += levelCount(side, level);
		}
		return sum;
	}
}
