/*
 * Repeats the scroll toward the last touch X every 200 ms by reposting the view's scrollRunnable,
 * and stops once scrollStopped becomes true.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

class KlineAutoScroll implements Runnable {

	final KlineView klineView;

	KlineAutoScroll(KlineView klineView) {
		this.klineView = klineView;
	}

	@Override
	public void run() {
		klineView.scrollByTouch(klineView.lastTouchX);
		if (!klineView.scrollStopped) {
			klineView.uiHandler.postDelayed(klineView.scrollRunnable, 200);
		}
	}
}
