/*
 * Turns the network event's message body into a TradeQuery and hands it to the activity's
 * showOrders, which keeps it as queryResult and rebuilds the list from it.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Shows the delivery-application orders of the answer (28610).
 */
class JiaoGeListHandler extends MessageHandler {

	final STJiaoGeApplyQuery activity;

	JiaoGeListHandler(STJiaoGeApplyQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(Message msg) {
		activity.showOrders(new TradeQuery(((INetworkEvent) msg.obj).getMessageBody()));
	}
}
