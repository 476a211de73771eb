package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock entrust, function 302 (the maker's SDK is not available).
 * Request: exchange_type, stock_account, stock_code, entrust_amount, entrust_price, entrust_bs
 * ("1" buy, "2" sell), entrust_prop ("0" limit, "7B0" new-share placement, other codes a market
 * order), confirm_flag, elig_riskmatch_flag. Answer: entrust_no, or error_no and error_info.
 */
public class EntrustConfirmPacket extends TradePacket {

	public static final int FUNCTION_ID = 302;

	public EntrustConfirmPacket() {
		this(103, FUNCTION_ID);
	}

	/** An entrust of another sub-system and function with the same fields. */
	protected EntrustConfirmPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public EntrustConfirmPacket(byte[] bytes) {
		super(bytes);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setEntrustAmount(String amount) {
		setInfoByParam("entrust_amount", amount);
	}

	public void setEntrustPrice(String price) {
		setInfoByParam("entrust_price", price);
	}

	public void setEntrustBs(String bs) {
		setInfoByParam("entrust_bs", bs);
	}

	public void setEntrustProp(String prop) {
		setInfoByParam("entrust_prop", prop);
	}

	/** "1": the order is confirmed by the customer (risk warning read). */
	public void setConfirmFlag(String flag) {
		setInfoByParam("confirm_flag", flag);
	}

	public void setEligRiskmatchFlag(String flag) {
		setInfoByParam("elig_riskmatch_flag", flag);
	}

	/** The order's number in the answer. */
	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
