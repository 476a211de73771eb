/*
 * Main-thread Handler that forwards each network answer to an entrust screen's requests to
 * BuyEntrustActivity.handleEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Passes every answer of the entrust screen's requests to its handleEvent().
 */
class EntrustAnswerHandler extends Handler {

	final BuyEntrustActivity activity;

	EntrustAnswerHandler(BuyEntrustActivity activity) {
		// The main looper runs handleMessage on the UI thread, whichever thread delivers the
		// answer, since handleEvent updates views.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages whose obj is not an INetworkEvent are ignored.
		if (msg.obj instanceof INetworkEvent) {
			activity.handleEvent((INetworkEvent) msg.obj);
		}
	}
}
