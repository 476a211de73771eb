/*
 * Accepts a typed string message and discards it, since onMessage does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

public class KlineEventSink {

	public void onMessage(int type, String message) {
	}
}
