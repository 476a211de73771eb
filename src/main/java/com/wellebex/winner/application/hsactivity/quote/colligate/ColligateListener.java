/*
 * Callback contract with two hooks: one fires when the stock changes, the other when its real-time
 * data refreshes.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.model.StockInfo2;

public interface ColligateListener {
	
	/**
	 * 当股票变化时回调
	 */
	public void onStockUpdated(StockInfo2 stock);
	
	/**
	 * 当实时数据更新时回调
	 */
	public void onQuoteUpdated(StockInfo2 stock);
	
}
