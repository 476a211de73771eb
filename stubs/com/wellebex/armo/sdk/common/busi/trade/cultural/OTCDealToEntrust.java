package com.wellebex.armo.sdk.common.busi.trade.cultural;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;

/**
 * Stand-in for the SDK's counter (OTC) deal entrust, function 28302 (the maker's SDK is not
 * available): the fields of the stock entrust without exchange and side, which the entrust_prop
 * gives ("PB1" buy, "PS1" sell, at the limit price), plus inv_promise_no (the agreement number),
 * branch_no and version. Answer: entrust_no.
 */
public class OTCDealToEntrust extends EntrustConfirmPacket {

	public static final int FUNCTION_ID = 28302;

	public OTCDealToEntrust() {
		super(103, FUNCTION_ID);
	}

	public OTCDealToEntrust(byte[] bytes) {
		super(bytes);
	}

	public void setInvPromiseNo(String promiseNo) {
		setInfoByParam("inv_promise_no", promiseNo);
	}

	public void setBranchNo(String branchNo) {
		setInfoByParam("branch_no", branchNo);
	}
}
