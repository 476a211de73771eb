package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/** Stand-in for the SDK's security type record of the init data (QuoteSimpleInitPacket). */
public class SimpleSecuType {

	/** The code type, e.g. 0x1101. */
	public int stockType;
	public String typeName;
	public int nameLength;
	/** Prices of this type travel as integers scaled by priceUnit. */
	public int priceUnit = 1000;
	/** Decimal places of prices (QuoteSimpleInitPacket.getDecimalPointSize). */
	public int decimalPoint = 2;
	/** Lot size (QuoteTool.getDefaultHand). */
	public int hand = 100;
}
