package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/** Stand-in for the SDK's market record of the init data (QuoteSimpleInitPacket). */
public class SimpleSecuMarketData {

	public SecuCRC secuCRC = new SecuCRC();

	/** The market's identity. */
	public static class SecuCRC {
		/** The market and bourse, e.g. 0x1100. */
		public int marketType;
	}
}
