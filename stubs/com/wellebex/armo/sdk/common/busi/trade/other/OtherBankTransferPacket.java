package com.wellebex.armo.sdk.common.busi.trade.other;

import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;

/**
 * Stand-in for the SDK's transfer through another bank's channel, function 28500 (the maker's SDK
 * is not available): the fields and answer of TransferPacket, the account given as
 * futures_account.
 */
public class OtherBankTransferPacket extends TransferPacket {

	public static final int FUNCTION_ID = 28500;

	public OtherBankTransferPacket() {
		super(103, FUNCTION_ID);
	}

	public OtherBankTransferPacket(byte[] bytes) {
		super(bytes);
	}

	public void setFuturesAccount(String account) {
		setInfoByParam("futures_account", account);
	}
}
