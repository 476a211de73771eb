package com.wellebex.winner.application.hsactivity.quote.kline;

/**
 * Redraws the K-line view; posted by KlineView.refresh.
 */
class RefreshRunnable implements Runnable {

	final KlineView klineView;

	RefreshRunnable(KlineView klineView) {
		this.klineView = klineView;
	}

	@Override
	public void run() {
		klineView.invalidate();
	}
}
