package com.wellebex.winner.util;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Receives the answers of the network senders on the main thread. A message whose obj is an
 * INetworkEvent goes to onNetworkEvent; any other message (a failure, or the end with no event)
 * goes to onRequestFinished. Subclasses override the hooks they need.
 */
public abstract class MessageHandler extends Handler {

	public MessageHandler() {
		super();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			onNetworkEvent(msg);
		} else {
			onRequestFinished();
		}
	}

	/** An answer arrived; msg.obj is its INetworkEvent. */
	public void onNetworkEvent(Message msg) {
	}

	/** The request ended without an answer event. */
	public void onRequestFinished() {
	}
}
