package com.wellebex.armo.sdk.common.busi.quote;

import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;

/**
 * Stand-in for the SDK's real-time push (function 101): real-time records (see
 * QuoteRealTimePacket) for the subscribed codes, sent by the server on each step of its clock and
 * in answer to a request with codes.
 */
public class QuoteRtdAutoPacket extends QuoteRealTimePacket {

	public static final int FUNCTION_ID = 101;

	public QuoteRtdAutoPacket() {
		super(FUNCTION_ID);
	}

	public QuoteRtdAutoPacket(byte[] bytes) {
		super(bytes);
	}

	/** True when the push holds a record of this code; the selection does not change. */
	public boolean getAnsCodeInfo(CodeInfo codeInfo) {
		return find(codeInfo) != null;
	}

	/** The record of this code with its price scaled by priceUnit, or null. */
	public RealTimeData getRealTimeData(CodeInfo codeInfo) {
		JSONObject r = find(codeInfo);
		if (r == null) {
			return null;
		}
		return new RealTimeData(new RealTimeData.Data(r.optInt("new_price"), (float) r.optDouble("money", 0)));
	}

	/** The trading minute of the record: 0 is 9:30, 120 is 11:30, 121 is 13:01, 240 is 15:00. */
	public int getMinute() {
		return row.optInt("minute");
	}

	public String getNewPriceStr() {
		return QuoteSimpleInitPacket.getDecimalFormat(getCodeInfo()).format(getNewPrice());
	}

	/** The best offer. */
	public float getSellPrice() {
		return levelPrice("sell", 1);
	}

	/** The price of sell level 1. */
	public float getSellPrice1() {
		return levelPrice("sell", 1);
	}

	public String getBuyCount1Str() {
		return String.valueOf(levelCount("buy", 1));
	}

	public String getSellCount1Str() {
		return String.valueOf(levelCount("sell", 1));
	}
}
