/*
 * While an item moves, takes the stock now at the target row, removes it and reinserts it at that
 * same row, then sets the hidden position to -1 so that every row is drawn again.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.OnItemMoveListener;
import com.wellebex.winner.model.StockInfo2;

class ItemMoveListener implements OnItemMoveListener {

	final IndexWidgetSetting setting;

	ItemMoveListener(IndexWidgetSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		if (setting.adapter != null) {
			StockInfo2 stockInfo = (StockInfo2) setting.adapter.getItem(toPosition);
			setting.adapter.removeItem(stockInfo);
			setting.adapter.insertItem(stockInfo, toPosition);
			setting.adapter.setSelectedPosition(-1);
		}
	}
}
