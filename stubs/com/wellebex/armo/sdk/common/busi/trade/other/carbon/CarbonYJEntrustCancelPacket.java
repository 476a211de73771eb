package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's cancel of a carbon-trading order (the maker's SDK is not available): the
 * request and answer of EntrustWithDrawPacket, function 304.
 */
public class CarbonYJEntrustCancelPacket extends TradePacket {

	public CarbonYJEntrustCancelPacket() {
		super(103, 304);
	}

	public CarbonYJEntrustCancelPacket(byte[] bytes) {
		super(bytes);
	}
}
