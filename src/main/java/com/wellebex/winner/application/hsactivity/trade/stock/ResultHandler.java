package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * The answers of FundMergeActivity: the fund of the code (105) fills the name and exchange, picks the
 * account and asks the amount; the amount answer (7411) fills the available amount; the
 * submit's answer or an error shows the result and clears the form.
 */
class ResultHandler extends Handler {
	final FundMergeActivity activity;

	ResultHandler(FundMergeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		TradeQuery answer = new TradeQuery(event.getMessageBody());
		if (event.getReturnCode() != 0) {
			activity.showResultDialog(event.getErrorInfo(), activity);
			activity.clearInputs();
		} else if (event.getFunctionId() == 105) {
			if (answer.getRowCount() > 0) {
				activity.exchangeType = answer.getInfoByParam("exchange_type");
				activity.fundNameEdit.setText(answer.getInfoByParam("stock_name"));
				activity.selectShareholderAccount(activity.exchangeType);
				activity.queryCanPartitionAmount();
			}
		} else if (event.getFunctionId() == FundDiskCanPartitionAmountPacket.FUNCTION_ID) {
			activity.availableAmountEdit.setText(answer.getInfoByParam("enable_merge_amount"));
		} else {
			activity.showResultDialog("委托已提交，编号: " + answer.getInfoByParam("entrust_no"), activity);
			activity.clearInputs();
		}
	}
}
