package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.AppUtil;

/**
 * An answer of BankSecuritiesActivity, on the UI thread: the banks (452) and the free cash (405)
 * fill the screen; a transfer's answer shows its result with the new balances and clears the form;
 * an error shows its text.
 */
class BankTransferResultRunnable implements Runnable {
	final UiMessageHandlerImpl h;
	final Message msg;

	BankTransferResultRunnable(UiMessageHandlerImpl h, Message msg) {
		this.h = h;
		this.msg = msg;
	}

	@Override
	public void run() {
		BankSecuritiesActivity activity = h.activity;
		activity.dismissProgressDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		TradeQuery answer = new TradeQuery(event.getMessageBody());
		if (event.getReturnCode() != 0) {
			AppUtil.showDialog(activity, event.getErrorInfo());
		} else if (event.getFunctionId() == 452) {
			activity.showBanks(answer);
		} else if (event.getFunctionId() == 405) {
			activity.balanceText.setText(answer.getInfoByParam("enable_balance"));
		} else {
			activity.balanceText.setText(answer.getInfoByParam("enable_balance"));
			new AlertDialog.Builder(activity).setTitle("转账结果")
					.setMessage("转账成功\n流水号: " + answer.getInfoByParam("serial_no") + "\n可用资金: "
							+ answer.getInfoByParam("enable_balance") + "\n银行余额: " + answer.getInfoByParam("bank_balance"))
					.setPositiveButton("确定", null).show();
			activity.clearInputs();
		}
	}
}
