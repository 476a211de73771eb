package com.wellebex.winner.application.hsactivity.home.components;

import android.content.DialogInterface;

import com.wellebex.winner.model.StockInfo2;

/**
 * The delete button of the dialog takes the row's index off the settings list.
 */
class ItemDeleteListener implements DialogInterface.OnClickListener {

	final IndexWidgetSetting setting;
	final StockInfo2 stockInfo;

	ItemDeleteListener(IndexWidgetSetting setting, StockInfo2 stockInfo) {
		this.setting = setting;
		this.stockInfo = stockInfo;
	}

	public void onClick(DialogInterface dialog, int which) {
		setting.adapter.removeItem(stockInfo);
	}
}
