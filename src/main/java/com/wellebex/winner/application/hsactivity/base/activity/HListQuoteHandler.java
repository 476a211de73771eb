package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Passes the answers of the H-list's requests (fields, real-time data, info items) to the screen.
 */
class HListQuoteHandler extends MessageHandler {

	final AbstractSinglePageHListActivity activity;

	HListQuoteHandler(AbstractSinglePageHListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(Message msg) {
		activity.onAnswer((INetworkEvent) msg.obj);
	}
}
