package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cancel of a margin order, function 704 of sub-system 112 (the maker's SDK
 * is not available): the request and answer of EntrustWithDrawPacket.
 */
public class MarginCancelEntrustPacket extends TradePacket {

	public static final int FUNCTION_ID = 704;

	public MarginCancelEntrustPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginCancelEntrustPacket(byte[] bytes) {
		super(bytes);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
