/*
 * Routes the network answer to the sign-in request back to TradeLoginActivity, which hands this
 * handler to TradeRequestSender when it sends function 200.
 */
package com.wellebex.winner.application.hsactivity.trade;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Passes the sign-in answer (200) to the login screen.
 */
class TradeLoginHandler extends MessageHandler {

	final TradeLoginActivity activity;

	TradeLoginHandler(TradeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(Message msg) {
		// msg.obj carries the INetworkEvent; onSignInAnswer reads its return code, error text and
		// message body.
		activity.onSignInAnswer((INetworkEvent) msg.obj);
	}
}
