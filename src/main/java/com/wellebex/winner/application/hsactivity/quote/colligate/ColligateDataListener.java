package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.StockInfo2;

/**
 * A part of a quote screen fed with the stock's answers: the head, the panels under the intraday
 * chart and the K-line chart.
 */
public interface ColligateDataListener {

	public void setStockInfo(StockInfo2 stock);

	/** The real-time answer (or a push) of the stock. */
	public void onRealTimeData(StockInfo2 stock, QuoteRealTimePacket packet);

	/** The fields answer of the stock. */
	public void onFieldsData(StockInfo2 stock, QuoteFieldsPacket packet);

	/** The intraday trend answer; a part whose figures come from the other answers keeps them. */
	public default void updateTrend(StockInfo2 stock, QuoteTrendAbstractPacket packet) {
	}

	/** Shows that there is no data, until the next answer. */
	public void showNoData();
}
