package com.wellebex.armo.sdk.common.busi.quote;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.wellebex.armo.quote.tick.DynAuctionTick;

/**
 * Stand-in for the SDK's call auction packet (function 1562): the indicative prices of the
 * opening call auction (9:15 to 9:25, every 10 seconds) of the current day. The request names a
 * code, "count" and "offset" (ticks to skip from the first). The answer's record holds code,
 * code_type and ticks, oldest first, as [date (yyyyMMdd), time (HHmmss), price in yuan].
 */
public class QuoteDynAuctionTickPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1562;

	public QuoteDynAuctionTickPacket() {
		super(FUNCTION_ID);
	}

	public QuoteDynAuctionTickPacket(byte[] bytes) {
		super(bytes);
	}

	public void setReqCount(short count) {
		put("count", count);
	}

	public void setReqOffset(short offset) {
		put("offset", offset);
	}

	/** The ticks of the selected record, oldest first. */
	public List<DynAuctionTick> getDynAuctionTicks() {
		List<DynAuctionTick> list = new ArrayList<DynAuctionTick>();
		JSONArray ticks = row.optJSONArray("ticks");
		for (int i = 0; ticks != null && i < ticks.length(); i++) {
			JSONArray t = ticks.optJSONArray(i);
			list.add(new DynAuctionTick(t.optInt(0), t.optInt(1), (float) t.optDouble(2)));
		}
		return list;
	}
}
