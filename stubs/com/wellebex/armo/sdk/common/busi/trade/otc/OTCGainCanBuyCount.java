package com.wellebex.armo.sdk.common.busi.trade.otc;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's counter can-buy count, function 28301 (the maker's SDK is not
 * available). Request: stock_account, exchange_type, stock_code, entrust_price, entrust_prop
 * ("7B0" new-share placement). Answer: enable_amount and stock_name.
 */
public class OTCGainCanBuyCount extends TradePacket {

	public static final int FUNCTION_ID = 28301;

	public OTCGainCanBuyCount() {
		super(103, FUNCTION_ID);
	}

	public OTCGainCanBuyCount(byte[] bytes) {
		super(bytes);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setEntrustPrice(String price) {
		setInfoByParam("entrust_price", price);
	}

	public void setEntrustProp(String prop) {
		setInfoByParam("entrust_prop", prop);
	}
}
