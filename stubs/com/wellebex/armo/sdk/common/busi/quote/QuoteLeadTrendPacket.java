package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's lead trend packet (function 770), the intraday trend of an index; the
 * stand-in server answers it like QuoteTrendPacket.
 */
public class QuoteLeadTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 770;

	public QuoteLeadTrendPacket(byte[] bytes) {
		super(bytes);
	}
}
