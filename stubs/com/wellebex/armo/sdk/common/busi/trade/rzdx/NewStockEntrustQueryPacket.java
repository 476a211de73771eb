package com.wellebex.armo.sdk.common.busi.trade.rzdx;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's query of the day's new-share placement orders, function 28401 (the
 * maker's SDK is not available). Request: exchange_type, stock_code ("" for all). Answer: the rows
 * of EntrustQueryPacket for the placement orders (entrust_prop "7B0").
 */
public class NewStockEntrustQueryPacket extends TradePacket {

	public static final int FUNCTION_ID = 28401;

	public NewStockEntrustQueryPacket() {
		super(103, FUNCTION_ID);
	}

	public NewStockEntrustQueryPacket(byte[] bytes) {
		super(bytes);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}
}
