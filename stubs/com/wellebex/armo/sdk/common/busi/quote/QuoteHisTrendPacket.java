package com.wellebex.armo.sdk.common.busi.quote;

import org.json.JSONArray;

/**
 * Stand-in for the SDK's history trend packet (function 772): the minutes of one past or the
 * current day. The request names a code and "date" (yyyyMMdd). The answer's record holds code,
 * code_type, date, pre_close (the close of the day before, scaled by priceUnit) and minutes as
 * [scaled price, shares, money] (index 0 is 9:30, 120 is 11:30, 121 is 13:01, 240 is 15:00); for
 * a day outside the data it holds code, code_type, date and ans_info, the text of the error.
 */
public class QuoteHisTrendPacket extends QuotePacket {

	public static final int FUNCTION_ID = 772;

	public QuoteHisTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteHisTrendPacket(byte[] bytes) {
		super(bytes);
	}

	public void setDate(int date) {
		put("date", date);
	}

	/** The day of the answer, yyyyMMdd. */
	public long getDate() {
		return row.optLong("date");
	}

	/** The error text, empty when the answer holds the day's minutes. */
	public String getAnsInfo() {
		return row.optString("ans_info");
	}

	public float getPreClosedPrice() {
		return price("pre_close");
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
