package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's query of how many shares of a listed structured fund can be split or
 * merged, function 7411 (the maker's SDK is not available). Request: stock_code (the parent
 * fund), stock_account, exchange_type. Answer: stock_name, enable_split_amount (the parent shares
 * held and free) and enable_merge_amount (the parent shares that the A and B shares held make).
 */
public class FundDiskCanPartitionAmountPacket extends TradePacket {

	public static final int FUNCTION_ID = 7411;

	public FundDiskCanPartitionAmountPacket() {
		this(FUNCTION_ID);
	}

	/** A fund request of another function with the same fields. */
	protected FundDiskCanPartitionAmountPacket(int functionId) {
		super(103, functionId);
	}

	public FundDiskCanPartitionAmountPacket(byte[] bytes) {
		super(bytes);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}
}
