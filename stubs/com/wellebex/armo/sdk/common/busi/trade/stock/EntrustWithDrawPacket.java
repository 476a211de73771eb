package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cancel of an order, function 304 (the maker's SDK is not available).
 * Request: entrust_no (with setInfoByParam). Answer: error_no "0" and the row of the cancelled
 * order's entrust_no, or error_no and error_info when the order cannot be cancelled.
 */
public class EntrustWithDrawPacket extends TradePacket {

	public static final int FUNCTION_ID = 304;

	public EntrustWithDrawPacket() {
		super(103, FUNCTION_ID);
	}

	public EntrustWithDrawPacket(byte[] bytes) {
		super(bytes);
	}
}
