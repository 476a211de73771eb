/*
 * Writes a stock's fundamentals into a ColligateStockInfoView from values already stored on that
 * view: price limits, share counts, earnings and net assets per share, and a dynamic
 * price-earnings ratio. The stock supplies only its code info, code type and current price. The
 * view's fields must therefore be filled before this runs. Every number uses the decimal format
 * for the stock's code, except the share counts, which use the whole-number format.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

class StockInfoFullUpdater implements Runnable {

	private final StockInfo2 stockData;
	private final ColligateStockInfoView view;

	StockInfoFullUpdater(ColligateStockInfoView view, StockInfo2 stockInfo) {
		this.view = view;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {
		// Both limit prices are divided by the view's priceUnit before formatting.
		view.limitUpView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(view.limitUpPrice / view.priceUnit));

		view.limitDownView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(view.limitDownPrice / view.priceUnit));
		view.totalSharesView.setText(AppUtil.formatNumber(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(view.totalShares), 2));
		view.totalSharesView.setTextColor(0xFFF2E400);

		view.earningsPerShareView.setText(
				QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(view.earningsPerShare));
		view.earningsPerShareView.setTextColor(0xFFF2E400);
		view.circulatingSharesView.setText(AppUtil.formatNumber(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(view.circulatingShares), 2));
		view.circulatingSharesView.setTextColor(0xFFF2E400);
		// Index types skip the net-asset figure, so that widget keeps its previous text for them.
		if (!AppUtil.isIndexType(stockData.getCodeType())) {
			view.netAssetPerShareView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(view.netAssetPerShare));
			view.netAssetPerShareView.setTextColor(0xFFF2E400);
		}
		// 动态市盈率：现价 / 每股收益 * 报告季度 / 4
		float dynamicPeRatio = stockData.getNewPrice()
				/ view.earningsPerShare * view.reportQuarter / 4;
		// Shows "--" for market 4096 with kind 3, when earnings times quarter is zero, or when the
		// ratio is negative. For example, price 20, earnings 0.5 and quarter 2 give 20.
		if ((stockData.getCodeInfo().getMarket() == 4096&&stockData.getCodeInfo().getKind()==3)||0==view.earningsPerShare * view.reportQuarter ||dynamicPeRatio<0) {
			view.peRatioView.setTextColor(0xFFF2E400);
			view.peRatioView.setText("--");
		} else {
			view.peRatioView.setText(QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo()).format(dynamicPeRatio));
			view.peRatioView.setTextColor(0xFFF2E400);
		}
	}
}
