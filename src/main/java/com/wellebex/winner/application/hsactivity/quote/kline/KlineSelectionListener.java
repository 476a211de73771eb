/*
 * Handles load-more requests from the chart's left edge by calling requestKlineData with the
 * current data size and 90, but only while autoRefresh is on.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import com.wellebex.winner.application.hsactivity.base.listener.IndexChangeListener;

class KlineSelectionListener implements IndexChangeListener {

	final KlineViewMain klineViewMain;

	KlineSelectionListener(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	@Override
	public void onLoadMore(int size) {
		if (klineViewMain.autoRefresh) {
			klineViewMain.requestKlineData(size, (short) 90);
		}
	}

}
