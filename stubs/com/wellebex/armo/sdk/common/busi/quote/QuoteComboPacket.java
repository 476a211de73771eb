package com.wellebex.armo.sdk.common.busi.quote;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's combined packet (function 36862): the request holds several quote
 * requests under "parts"; the server serves each by its own desk and answers with their answers
 * under "parts", in the same order (a part the server refuses is left out). The factory turns
 * each answer part back into its packet.
 */
public class QuoteComboPacket extends QuotePacket {

	public static final int FUNCTION_ID = 36862;

	private final JSONArray parts;

	public QuoteComboPacket() {
		super(FUNCTION_ID);
		parts = new JSONArray();
		put("parts", parts);
	}

	public QuoteComboPacket(byte[] bytes) {
		super(bytes);
		JSONArray a = body.optJSONArray("parts");
		parts = a == null ? new JSONArray() : a;
	}

	public void addReqPacket(QuotePacket packet) {
		packet.pack();
		parts.put(packet.getBody());
	}

	/** The answer parts, or null when there are none. */
	@Override
	public Object getAnsDataObj() {
		return parts.length() == 0 ? null : parts;
	}

	public int getAnsSize() {
		return parts.length();
	}

	/** The bytes of one answer part, for QuoteReponsePacketFactory. */
	public byte[] getAnsPacket(int index) {
		JSONObject part = parts.optJSONObject(index);
		return part == null ? null : part.toString().getBytes(StandardCharsets.UTF_8);
	}
}
