package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;

/**
 * Stand-in for the SDK's bank-futures transfer, function 1501 (the maker's SDK is not available):
 * the fields and answer of TransferPacket.
 */
public class FutsBankFutuTransBillPacket extends TransferPacket {

	public static final int FUNCTION_ID = 1501;

	public FutsBankFutuTransBillPacket() {
		super(103, FUNCTION_ID);
	}

	public FutsBankFutuTransBillPacket(byte[] bytes) {
		super(bytes);
	}
}
