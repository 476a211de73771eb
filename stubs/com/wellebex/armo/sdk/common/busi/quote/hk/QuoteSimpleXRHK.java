package com.wellebex.armo.sdk.common.busi.quote.hk;

import org.json.JSONArray;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

/**
 * Stand-in for the SDK's Hong Kong ex-rights (split) packet (function 5014). The request names a
 * code; the answer's record holds code, code_type and items, oldest first, as {"ex_date"
 * (yyyyMMdd), "cash", "split"} (see XRItemHK).
 */
public class QuoteSimpleXRHK extends QuotePacket {

	public static final int FUNCTION_ID = 5014;

	public QuoteSimpleXRHK() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleXRHK(byte[] bytes) {
		super(bytes);
	}

	/** The events of this code, or null when the answer has no record of it. */
	public AnsXRHK getAnsXRData(CodeInfo codeInfo) {
		JSONObject r = find(codeInfo);
		if (r == null) {
			return null;
		}
		AnsXRHK ans = new AnsXRHK();
		JSONArray items = r.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			XRItemHK item = new XRItemHK();
			item.exDate = o.optInt("ex_date");
			item.cash = (float) o.optDouble("cash", 0);
			item.split = (float) o.optDouble("split", 1);
			ans.xrItemList.add(item);
		}
		return ans;
	}
}
