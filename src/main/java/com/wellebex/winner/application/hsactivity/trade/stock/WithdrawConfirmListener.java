package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * Confirms the cancel of the chosen row of NewStockTodayActivity: sends the cancel (304) of its
 * order; the screen handles the answer while withdrawStep is 1.
 */
class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final NewStockTodayActivity activity;

	WithdrawConfirmListener(NewStockTodayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.withdrawStep = 1;
		activity.tradeQuery.setIndex(activity.selectedIndex);
		EntrustWithDrawPacket packet = new EntrustWithDrawPacket();
		packet.setInfoByParam("entrust_no", activity.tradeQuery.getInfoByParam("entrust_no"));
		activity.showProgressDialog();
		TradeRequestSender.send(packet, activity.handler);
	}
}
