package com.wellebex.armo.sdk.common.busi.quote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.BizPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

/**
 * Stand-in for the SDK's quote packet base. A request names its codes under "codes" as
 * [{"code","code_type"}]. An answer holds one record per code under "rows"; the getters of the
 * subclasses read the selected record, which is the first until setAnsCodeInfo or setIndex picks
 * another. Prices travel as integers scaled by the code type's priceUnit (SimpleSecuType).
 */
public abstract class QuotePacket extends BizPacket {

	protected JSONArray rows;
	protected JSONObject row = new JSONObject();

	protected QuotePacket(int functionId) {
		super(functionId);
	}

	protected QuotePacket(byte[] bytes) {
		super(bytes);
		rows = body.optJSONArray("rows");
		if (rows != null && rows.optJSONObject(0) != null) {
			row = rows.optJSONObject(0);
		}
	}

	/** Sets the one code this request asks for. */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		put("codes", new JSONArray().put(toJson(codeInfo)));
	}

	/** Adds a code to those this request asks for. */
	public void addCodeInfo(CodeInfo codeInfo) {
		array("codes").put(toJson(codeInfo));
	}

	/** The request's array under this key, created when missing. */
	protected JSONArray array(String key) {
		JSONArray a = body.optJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			put(key, a);
		}
		return a;
	}

	/** The answer's records, or null when it holds none. */
	public Object getAnsDataObj() {
		return rows == null || rows.length() == 0 ? null : rows;
	}

	/** Selects the record of this code; false (and the selection unchanged) when there is none. */
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		JSONObject found = find(codeInfo);
		if (found == null) {
			return false;
		}
		row = found;
		return true;
	}

	/** Selects the record at this position. */
	public void setIndex(int index) {
		JSONObject found = rows == null ? null : rows.optJSONObject(index);
		row = found == null ? new JSONObject() : found;
	}

	/** The record of this code, or null. */
	protected JSONObject find(CodeInfo codeInfo) {
		if (rows == null || codeInfo == null) {
			return null;
		}
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			if (r != null && codeInfo.equals(codeInfoOf(r))) {
				return r;
			}
		}
		return null;
	}

	/** The code of the selected record. */
	protected CodeInfo rowCodeInfo() {
		return codeInfoOf(row);
	}

	/** A scaled price of the selected record, divided by the code type's priceUnit. */
	protected float price(String key) {
		return row.optLong(key) / priceUnit(row.optInt("code_type"));
	}

	/** The code type's priceUnit, 1000 when the type is unknown. */
	protected static float priceUnit(int codeType) {
		SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(codeType);
		return secuType == null ? 1000 : secuType.priceUnit;
	}

	public static JSONObject toJson(CodeInfo codeInfo) {
		try {
			return new JSONObject().put("code", codeInfo.getCode()).put("code_type", codeInfo.getCodeType());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static CodeInfo codeInfoOf(JSONObject o) {
		return new CodeInfo(o.optString("code"), o.optInt("code_type"));
	}
}
