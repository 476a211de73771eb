package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's sort packet. The app only passes a null of this type, so it carries
 * nothing and the stand-in server has no desk for it.
 */
public class QuoteMacsSortPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5633;

	public QuoteMacsSortPacket() {
		super(FUNCTION_ID);
	}
}
