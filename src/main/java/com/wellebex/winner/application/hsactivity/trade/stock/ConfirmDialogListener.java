package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * Confirms the cancel of the chosen row of STWithdrawActivity: sends the cancel (304) of its
 * order; the screen's handler reads the answer as its account type asks.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final STWithdrawActivity activity;

	ConfirmDialogListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.tradeQuery.setIndex(activity.selectedIndex);
		EntrustWithDrawPacket packet = new EntrustWithDrawPacket();
		packet.setInfoByParam("entrust_no", activity.tradeQuery.getInfoByParam("entrust_no"));
		activity.showProgressDialog();
		TradeRequestSender.send(packet, activity.handler);
	}
}
