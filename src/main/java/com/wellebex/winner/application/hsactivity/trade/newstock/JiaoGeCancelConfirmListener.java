/*
 * Carries the serial number of the tapped delivery-application order from the activity's confirm
 * dialog into a cancel request, whose answer goes to the activity's cancelHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * OK sends the cancel (28611) of the delivery-application order; CancelOrderCallback shows the result.
 */
class JiaoGeCancelConfirmListener implements DialogInterface.OnClickListener {

	final STJiaoGeApplyQuery activity;
	final String serialNo;

	JiaoGeCancelConfirmListener(STJiaoGeApplyQuery activity, String serialNo) {
		this.activity = activity;
		this.serialNo = serialNo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradeQuery cancel = new TradeQuery(103, 28611);
		cancel.setInfoByParam("exchange_type", "O1");
		// serialNo is the value that showOrders put under serial_no in the tapped row's map.
		cancel.setInfoByParam("serial_no", serialNo);
		TradeRequestSender.send(cancel, activity.cancelHandler, false);
	}
}
