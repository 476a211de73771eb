package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;

/**
 * Stand-in for the SDK's bank transfer of a margin account, function 720 of sub-system 112 (the
 * maker's SDK is not available): the fields and answer of TransferPacket.
 */
public class MarginBankTransferPacket extends TransferPacket {

	public static final int FUNCTION_ID = 720;

	public MarginBankTransferPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginBankTransferPacket(byte[] bytes) {
		super(bytes);
	}
}
