package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

/**
 * The detail view's click listener (StockDetailView.clickListener); no view is given it.
 */
class StockDetailClickListener implements View.OnClickListener {

	final StockDetailView view;

	StockDetailClickListener(StockDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}
}
