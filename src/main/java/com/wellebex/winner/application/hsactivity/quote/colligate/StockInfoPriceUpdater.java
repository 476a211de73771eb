/*
 * Rewrites only the limit-up and limit-down texts of a ColligateStockInfoView, dividing the view's
 * stored limit prices by its priceUnit and formatting them for the stock's code. These are the
 * same two steps that open the full updater.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.StockInfo2;

class StockInfoPriceUpdater implements Runnable {

	private final StockInfo2 stockData;
	private final ColligateStockInfoView view;

	StockInfoPriceUpdater(ColligateStockInfoView view, StockInfo2 stockInfo) {
		this.view = view;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {
		view.limitUpView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(view.limitUpPrice / view.priceUnit));

		view.limitDownView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(view.limitDownPrice / view.priceUnit));

	}
}
