package com.wellebex.armo.sdk.common.busi.quote;

import org.json.JSONArray;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;

/**
 * Stand-in for the SDK's ex-rights packet (function 1037). The request names a code; the answer's
 * record holds code, code_type and items, oldest first, as {"time" (seconds since 1970 at 12:00
 * UTC of the ex-date), "cash", "bonus", "rights", "rights_price"} (per share; see XR.XRItem).
 */
public class QuoteSimpleXR extends QuotePacket {

	public static final int FUNCTION_ID = 1037;

	public QuoteSimpleXR() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleXR(byte[] bytes) {
		super(bytes);
	}

	/** The events of this code, or null when the answer has no record of it. */
	public AnsXR getAnsXRData(CodeInfo codeInfo) {
		JSONObject r = find(codeInfo);
		if (r == null) {
			return null;
		}
		AnsXR ans = new AnsXR();
		JSONArray items = r.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			XRItem item = new XRItem();
			item.time = o.optLong("time");
			item.cash = (float) o.optDouble("cash", 0);
			item.bonus = (float) o.optDouble("bonus", 0);
			item.rights = (float) o.optDouble("rights", 0);
			item.rightsPrice = (float) o.optDouble("rights_price", 0);
			ans.xrItemList.add(item);
		}
		return ans;
	}
}
