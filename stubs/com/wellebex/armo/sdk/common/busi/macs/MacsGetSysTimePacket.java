package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.BizPacket;

/**
 * Stand-in for the SDK's server time packet (function 5636). The request is empty; the answer
 * holds "time", the server's time as milliseconds since 1970 in a string.
 */
public class MacsGetSysTimePacket extends BizPacket {

	public static final int FUNCTION_ID = 5636;

	public MacsGetSysTimePacket() {
		super(FUNCTION_ID);
	}

	public MacsGetSysTimePacket(byte[] bytes) {
		super(bytes);
	}

	/** The server's time in milliseconds since 1970, e.g. "1717725600000". */
	public String getSysTime() {
		return body.optString("time");
	}
}
