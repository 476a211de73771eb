package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/**
 * Stand-in for the SDK's margin (credit) entrust, function 702 of sub-system 112 (the maker's SDK
 * is not available): the fields and answer of the stock entrust.
 */
public class MarginEntrustConfirmPacket extends EntrustConfirmPacket {

	public static final int FUNCTION_ID = 702;

	public MarginEntrustConfirmPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginEntrustConfirmPacket(byte[] bytes) {
		super(bytes);
	}
}
