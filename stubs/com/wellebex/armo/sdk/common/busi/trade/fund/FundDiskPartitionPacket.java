package com.wellebex.armo.sdk.common.busi.trade.fund;

/**
 * Stand-in for the SDK's split of a listed structured fund, function 7412 (the maker's SDK is not
 * available). Request: the fields of FundDiskCanPartitionAmountPacket and amount (parent shares).
 * Answer: entrust_no, or error_no and error_info.
 */
public class FundDiskPartitionPacket extends FundDiskCanPartitionAmountPacket {

	public static final int FUNCTION_ID = 7412;

	public FundDiskPartitionPacket() {
		super(FUNCTION_ID);
	}

	public FundDiskPartitionPacket(byte[] bytes) {
		super(bytes);
	}

	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}
}
