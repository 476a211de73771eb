package com.wellebex.armo.sdk.common.busi.quote;

/**
 * Stand-in for the SDK's K-line packet of the code types with large volumes. The stand-in's volumes
 * are longs anyway, so it is the K-line request and answer (QuoteKlinePacket) itself.
 */
public class QuoteBigKlinePacket extends QuoteKlinePacket {

	public QuoteBigKlinePacket() {
		super();
	}
}
