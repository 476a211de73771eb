package com.wellebex.winner.application.base;

import com.wellebex.winner.model.StockInfo2;

/**
 * State of the running app: the stock now shown on the detail screen.
 */
public class RuntimeData {

	private StockInfo2 currentStock;

	public void setCurrentStock(StockInfo2 stock) {
		currentStock = stock;
	}
}
