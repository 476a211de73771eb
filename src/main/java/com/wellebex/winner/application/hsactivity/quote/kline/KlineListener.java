package com.wellebex.winner.application.hsactivity.quote.kline;

/**
 * Told when a bar of the K-line view is selected (true) or the selection is cleared (false).
 */
public interface KlineListener {

	public void onSuspendChanged(boolean isSuspend);
}
