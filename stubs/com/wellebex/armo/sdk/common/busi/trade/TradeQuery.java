package com.wellebex.armo.sdk.common.busi.trade;

/**
 * Stand-in for the SDK's general trade query (the maker's SDK is not available): any trade
 * function by number, its fields set with setInfoByParam, its answer read as rows.
 */
public class TradeQuery extends TradePacket {

	public TradeQuery(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradeQuery(byte[] bytes) {
		super(bytes);
	}
}
