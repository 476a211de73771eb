package com.wellebex.armo.sdk.common.busi;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's packet base (the maker's SDK is not available). A packet is a function
 * id and a body; here the body is a JSON object, packed as UTF-8 bytes with the id under "fid".
 */
public abstract class BizPacket {

	protected int functionId;
	protected JSONObject body;

	protected BizPacket(int functionId) {
		this.functionId = functionId;
		this.body = new JSONObject();
	}

	protected BizPacket(byte[] bytes) {
		this.body = parse(bytes);
		this.functionId = body.optInt("fid");
	}

	public static JSONObject parse(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return new JSONObject();
		}
		try {
			return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public int getFunctionId() {
		return functionId;
	}

	public JSONObject getBody() {
		return body;
	}

	protected void put(String key, Object value) {
		try {
			body.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(key, e);
		}
	}

	public byte[] pack() {
		put("fid", functionId);
		return body.toString().getBytes(StandardCharsets.UTF_8);
	}
}
