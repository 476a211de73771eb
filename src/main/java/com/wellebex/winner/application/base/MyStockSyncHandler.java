package com.wellebex.winner.application.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Passes the answer of a watchlist upload or download to the watchlist manager.
 */
class MyStockSyncHandler extends Handler {

	final MyStockManager manager;

	MyStockSyncHandler(MyStockManager manager) {
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		manager.onSyncAnswer((INetworkEvent) msg.obj);
	}
}
