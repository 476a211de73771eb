/*
 * Passes the chart's load-more position on to KlineActivity.requestKlineData as the start, but
 * only while autoRefresh is on.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import com.wellebex.winner.application.hsactivity.base.listener.IndexChangeListener;

class KlinePositionListener implements IndexChangeListener {

	final KlineActivity activity;
	
	KlinePositionListener(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(int day) {
		if (activity.autoRefresh) {
			activity.requestKlineData(day, false);
		}
	}
}
