package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's limited tick packet (function 1539), the ticks with their seconds (the
 * app shows them as seconds of the day); see QuoteStockTickPacket.
 */
public class QuoteLimitTickPacket extends QuoteStockTickPacket {

	public static final int FUNCTION_ID = 1539;

	public QuoteLimitTickPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLimitTickPacket(byte[] bytes) {
		super(bytes);
	}
}
