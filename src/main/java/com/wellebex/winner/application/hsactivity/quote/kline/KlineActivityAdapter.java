/*
 * Routes both the quote-update and stock-update callbacks to QuoteNavigator.openStock with the
 * owning KlineActivity as context, so either event opens the given stock.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateListener;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.QuoteNavigator;

class KlineActivityAdapter implements ColligateListener {

	final KlineActivity activity;
	
	KlineActivityAdapter(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onQuoteUpdated(StockInfo2 info) {
		QuoteNavigator.openStock(activity, info);
	}

	@Override
	public void onStockUpdated(StockInfo2 info) {
		QuoteNavigator.openStock(activity, info);
	}

}
