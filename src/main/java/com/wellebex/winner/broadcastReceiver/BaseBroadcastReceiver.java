package com.wellebex.winner.broadcastReceiver;

/**
 * Pushed messages. The app has no push channel, so no push is ever waiting to be shown.
 */
public class BaseBroadcastReceiver {

	/** Whether a pushed message waits for the message centre. */
	public static boolean hasPendingPush() {
		return false;
	}
}
