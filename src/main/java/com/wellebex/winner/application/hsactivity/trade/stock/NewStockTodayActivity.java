/*
 * Lists today's orders and handles withdrawals of them. loadData sends an EntrustQueryPacket, and
 * onResponse routes replies by function id: 304 is a withdraw reply, 401 a query result passed to
 * showQueryResult. Confirming a withdrawal goes through a WithdrawConfirmListener bound to this
 * activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;

public class NewStockTodayActivity extends STWithdrawActivity {
	// 撤单步骤，为1时处理撤单应答
	int withdrawStep;

	@Override
	protected void onResponse(byte[] data, int functionId) {
		switch (functionId) {
			case 304:
				// Withdraw replies are handled only while withdrawStep is 1. An error number that
				// is neither empty nor "0" shows the error text, any other shows success; both
				// cases reload the list.
				if (withdrawStep == 1) {
					final EntrustWithDrawPacket packet = new EntrustWithDrawPacket(data);
					if (!packet.getErrorNum().equals("") && !packet.getErrorNum().equals("0")) {
						showToast(packet.getErrorInfo());
					} else {
						showToast("撤单委托提交成功！");
					}
					loadData();
				}
				break;
			case 401:
				tradeQuery = new TradeQuery(data);
				if (WinnerApplication.getInstance().getConfig().isStatusFilterEnabled() && tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
					int size = tradeQuery.getRowCount();
					// Rows are walked from last to first, taking status from status_name, else
					// withdraw_flag, else entrust_status.
					for (int i = size - 1; i >= 0; i--) {
						tradeQuery.setIndex(i);
						String status = tradeQuery.getInfoByParam("status_name");
						if (status == null || status.trim().length() <= 0) {
							status = tradeQuery.getInfoByParam("withdraw_flag");
						}
						if (status == null || status.trim().length() <= 0) {
							status = tradeQuery.getInfoByParam("entrust_status");
						}

						if ((status != null && status.trim().length() > 0) || tradeQuery.getRowCount() == 1) {
						}
					}
				}
				showQueryResult(tradeQuery);
				break;
			default:
				break;
		}
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		// A new listener is created on each call.
		return new WithdrawConfirmListener(this);
	}

	@Override
	protected boolean loadData() {
		// The progress dialog is shown before sending. The reply returns through handler,
		// and this method always returns true.
		showProgressDialog();
		final EntrustQueryPacket entrustQueryPacket = new EntrustQueryPacket();
		TradeRequestSender.send(entrustQueryPacket, handler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		super.onWellebexCreate(icicle);
		// Set after super.onWellebexCreate, so this text replaces whatever the base class set.
		emptyTip = "没有记录";
	}

}
