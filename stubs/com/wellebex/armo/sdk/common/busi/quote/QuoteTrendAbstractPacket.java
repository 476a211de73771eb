package com.wellebex.armo.sdk.common.busi.quote;

import org.json.JSONArray;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Stand-in for the SDK's base of the intraday trend packets. The answer holds one record: code,
 * code_type, date (yyyyMMdd), pre_close, new_price (scaled by priceUnit), volume, money, and
 * minutes, the day's minutes up to the server's clock as [scaled price, shares, money] (index 0 is
 * 9:30, 120 is 11:30, 121 is 13:01, 240 is 15:00).
 */
public abstract class QuoteTrendAbstractPacket extends QuotePacket {

	protected QuoteTrendAbstractPacket(int functionId) {
		super(functionId);
	}

	protected QuoteTrendAbstractPacket(byte[] bytes) {
		super(bytes);
	}

	/** The code the answer is for. */
	public CodeInfo getAnsInfo() {
		return rowCodeInfo();
	}

	public float getNewPrice() {
		return price("new_price");
	}

	public float getTotalAmountOfMoney() {
		return (float) row.optDouble("money", 0);
	}

	/** The number of minutes in the answer. */
	public int getDataSize() {
		JSONArray minutes = row.optJSONArray("minutes");
		return minutes == null ? 0 : minutes.length();
	}

	/** The price of one minute (index 0 is 9:30). */
	public float getMinutePrice(int index) {
		JSONArray minutes = row.optJSONArray("minutes");
		JSONArray minute = minutes == null ? null : minutes.optJSONArray(index);
		return minute == null ? 0 : minute.optLong(0) / priceUnit(row.optInt("code_type"));
	}
}
