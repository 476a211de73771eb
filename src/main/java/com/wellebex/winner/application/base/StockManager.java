package com.wellebex.winner.application.base;

import com.wellebex.winner.model.StockInfo2;

import java.util.List;

/**
 * The list a quote screen was opened from, which previous/next walks.
 */
public class StockManager {

	private List<StockInfo2> stockList;

	public List<StockInfo2> getStockList() {
		return stockList;
	}

	public void setStockList(List<StockInfo2> stockList) {
		this.stockList = stockList;
	}
}
