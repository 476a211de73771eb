package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Handler;

/**
 * The detail view's handler (StockDetailView.handler); nothing sends it messages.
 */
class StockDetailViewHandler extends Handler {

	final StockDetailView view;

	StockDetailViewHandler(StockDetailView view) {
		this.view = view;
	}
}
