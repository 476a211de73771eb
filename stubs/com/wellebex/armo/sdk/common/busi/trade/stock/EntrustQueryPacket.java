package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's query of the day's orders, function 401 (the maker's SDK is not
 * available). Request fields (optional): action_in ("1": only the orders that can still be
 * cancelled), exchange_type, stock_code. Answer: a row per order, newest first (see the stand-in
 * server's TradeDesk for the fields).
 */
public class EntrustQueryPacket extends TradePacket {

	public static final int FUNCTION_ID = 401;

	public EntrustQueryPacket() {
		super(103, FUNCTION_ID);
	}

	public EntrustQueryPacket(byte[] bytes) {
		super(bytes);
	}
}
