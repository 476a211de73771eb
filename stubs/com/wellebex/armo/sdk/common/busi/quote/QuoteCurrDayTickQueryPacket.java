package com.wellebex.armo.sdk.common.busi.quote;

/** Stand-in for the SDK's query of the current day's ticks (function 1554); see QuoteStockTickPacket. */
public class QuoteCurrDayTickQueryPacket extends QuoteStockTickPacket {

	public static final int FUNCTION_ID = 1554;

	public QuoteCurrDayTickQueryPacket() {
		super(FUNCTION_ID);
	}

	public QuoteCurrDayTickQueryPacket(byte[] bytes) {
		super(bytes);
	}
}
