/*
 * Redraws the home favourite rows on the UI thread. It clears the container, then adds a
 * HomeMyStockView for each of the first three stocks, each followed by a 1 px divider, and all of
 * them share the widget's click listener.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;

import java.util.List;

class UpdateStockViewsTask implements Runnable {

	final MyStockWidget owner;

	final List items;

	UpdateStockViewsTask(MyStockWidget owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		owner.stockContainer.removeAllViews();
		owner.stockContainer.setFocusable(true);
		// The count comes from owner.stockList, not from items; items is only checked for null.
		int nStocks = owner.stockList.size();
		if (items != null && nStocks > 0) {
			// 最多显示3只股票
			for (int i = 0; i < nStocks; i ++) {
				if (i < 3) {
					// 添加自定义view
					HomeMyStockView stockView = new HomeMyStockView(owner.activity);
					stockView.setOnClickListener(owner.itemClickListener);
					stockView.setFocusable(true);
					stockView.setStockInfo(owner.stockList.get(i));
					owner.stockContainer.addView(stockView);
					TextView textView = new TextView(owner.activity);
					textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
					textView.setHeight(1);
					textView.setBackgroundResource(R.color._cbcbcb);
					owner.stockContainer.addView(textView);

				} else {
					break;
				}
			}
		}
	}	
}
