package com.wellebex.armo.quote.util;

/** Stand-in for the SDK's market type helpers. */
public final class MarketTypeUtils {

	private MarketTypeUtils() {
	}

	/** The market and bourse bits (0xFF00) of a market or code type, e.g. 0x1201 gives 0x1200. */
	public static int MakeBourseMarket(int marketType) {
		return marketType & 0xFF00;
	}
}
