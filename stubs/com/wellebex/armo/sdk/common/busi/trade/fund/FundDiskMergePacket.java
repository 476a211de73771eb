package com.wellebex.armo.sdk.common.busi.trade.fund;

/**
 * Stand-in for the SDK's merge of the A and B shares of a listed structured fund into its parent,
 * function 7413 (the maker's SDK is not available). Request: the fields of
 * FundDiskCanPartitionAmountPacket and amount (parent shares to make). Answer: entrust_no, or
 * error_no and error_info.
 */
public class FundDiskMergePacket extends FundDiskCanPartitionAmountPacket {

	public static final int FUNCTION_ID = 7413;

	public FundDiskMergePacket() {
		super(FUNCTION_ID);
	}

	public FundDiskMergePacket(byte[] bytes) {
		super(bytes);
	}

	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}
}
