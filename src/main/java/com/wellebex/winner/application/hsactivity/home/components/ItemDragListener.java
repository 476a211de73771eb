/*
 * Completes a drag in the setting list: the stock moves from its old row to the drop row, and that
 * drop row becomes the adapter's hidden position, so it is drawn invisible.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.OnItemDragListener;
import com.wellebex.winner.model.StockInfo2;

class ItemDragListener implements OnItemDragListener {

	final IndexWidgetSetting setting;

	ItemDragListener(IndexWidgetSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onItemDragged(int fromPosition, int toPosition) {
		if (setting.adapter != null) {
			StockInfo2 stockInfo = (StockInfo2) setting.adapter.getItem(fromPosition);
			setting.adapter.removeItem(stockInfo);
			setting.adapter.insertItem(stockInfo, toPosition);
			setting.adapter.setSelectedPosition(toPosition);
		}
	}
}
