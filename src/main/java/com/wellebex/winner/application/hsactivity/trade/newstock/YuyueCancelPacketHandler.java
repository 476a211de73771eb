/*
 * Receives the list answer and hands it to the cancel page, closing the progress dialog on both
 * the finish path and the answer path.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Passes the application list (28607) to the cancel page.
 */
class YuyueCancelPacketHandler extends MessageHandler {
	final WinnerYuyueCancelPage page;

	YuyueCancelPacketHandler(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onRequestFinished() {
		// Runs when the request ends, so the progress dialog also closes when no answer event
		// arrives.
		page.dismissProgressDialog();
	}

	@Override
	public void onNetworkEvent(Message msg) {
		// The dialog is closed before the list is drawn.
		page.dismissProgressDialog();
		page.showQueryResult(new TradeQuery(((INetworkEvent) msg.obj).getMessageBody()));
	}
}
