package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's sellable amount query, function 300 (the maker's SDK is not available).
 * Request: exchange_type, stock_account, stock_code. Answer: enable_amount (the shares of the
 * position that no pending sell holds) and stock_name.
 */
public class SellablePacket extends TradePacket {

	public static final int FUNCTION_ID = 300;

	public SellablePacket() {
		super(103, FUNCTION_ID);
	}

	public SellablePacket(byte[] bytes) {
		super(bytes);
	}
}
