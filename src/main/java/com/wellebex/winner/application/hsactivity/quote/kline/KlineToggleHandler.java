/*
 * Pauses the head view's auto refresh while the kline is in a suspended selection state and
 * resumes it when that ends; without a head view nothing happens.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

class KlineToggleHandler implements KlineListener {

	final KlineViewMain klineViewMain;

	KlineToggleHandler(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	/*
	 * after touch on kline ,set the information before
	 */
	@Override
	public void onSuspendChanged(boolean isSuspend) {
		if (klineViewMain.headView != null) {
			if (isSuspend) {
				klineViewMain.headView.setAutoRefresh(false);
			} else {
				klineViewMain.headView.setAutoRefresh(true);
			}
		}
	}
}
