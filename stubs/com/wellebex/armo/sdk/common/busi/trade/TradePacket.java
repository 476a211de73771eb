package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's trade packet base (the maker's SDK is not available): a table packet
 * sent to a trade sub-system (103 normal, 111 account type 2, 112 margin), kept as "sub_system".
 */
public class TradePacket extends TablePacket {

	public TradePacket(int subSystemNo, int functionId) {
		super(functionId);
		put("sub_system", subSystemNo);
	}

	public TradePacket(byte[] bytes) {
		super(bytes);
	}
}
