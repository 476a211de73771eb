/*
 * Opens the quote screen for the stock shown in a tapped HomeMyStockView. Clicks on any other
 * view, and rows whose stock is still null, are ignored.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.QuoteNavigator;

class MyStockClickListener implements android.view.View.OnClickListener {

	final MyStockWidget owner;

	MyStockClickListener(MyStockWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		if (v instanceof HomeMyStockView) {
			StockInfo2 stockInfo = ((HomeMyStockView) v).getStockInfo();
			if (stockInfo != null) {
				// 主页跳转，需要传递自选股。
				WinnerApplication.getInstance().getStockManager().setStockList(owner.stockList);
				QuoteNavigator.openStock(owner.activity, stockInfo);
			}
		}
	}
}
