/*
 * Bound to the main looper, so onResponse runs on the UI thread and may touch views, whatever
 * thread posted the answer.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Dismisses the progress and passes each answer to the trade list's onResponse.
 */
class TradeListHandler extends Handler {

	final TradeListActivity<?> activity;

	TradeListHandler(TradeListActivity<?> activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This comes before the type check, so a message without an INetworkEvent still ends the
		// progress but updates no list.
		activity.dismissProgressDialog();
		if (msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			activity.onResponse(event.getMessageBody(), event.getFunctionId());
		}
	}
}
