/*
 * Holds the order's packet, built before the confirm dialog opens, and passes it to the buy
 * activity's sendEntrust when the dialog button it is attached to is clicked.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * OK in the confirm dialog sends the order's packet.
 */
class SendEntrustListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;
	final TablePacket packet;

	SendEntrustListener(BuyEntrustActivity activity, TablePacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendEntrust(packet);
	}
}
