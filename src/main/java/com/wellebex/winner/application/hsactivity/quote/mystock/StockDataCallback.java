package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;

/**
 * Brings the watchlist back to where it was scrolled when a row was clicked, once the rows have
 * loaded again.
 */
class StockDataCallback implements AbstractSinglePageHListActivity.DataCallback {

	private final MyStockActivity activity;

	StockDataCallback(MyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(ListView listView) {
		listView.setSelection(activity.firstVisiblePosition);
	}
}
