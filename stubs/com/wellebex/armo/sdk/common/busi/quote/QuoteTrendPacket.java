package com.wellebex.armo.sdk.common.busi.quote;

/** Stand-in for the SDK's intraday trend packet (function 769); see QuoteTrendAbstractPacket. */
public class QuoteTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 769;

	public QuoteTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteTrendPacket(byte[] bytes) {
		super(bytes);
	}
}
