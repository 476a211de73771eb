/*
 * Handles taps on rows of the home component's lists: an own-stock row opens that stock's quote
 * page, an info title row forwards with its title, date and serial as intent extras, and any other
 * row is ignored.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.item.InfoTitleView;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.QuoteNavigator;

class HomeNewsItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeNewsComponent component;

	HomeNewsItemClickListener(HomeNewsComponent component) {
		this.component = component;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (v instanceof HomeMyStockView) { 
			StockInfo2 stockInfo = ((HomeMyStockView) v).getStockInfo();
			if (stockInfo != null) {
				// The component's whole stockItems list goes to the application's stock manager
				// before the tapped stock is opened; a row without a StockInfo2 does nothing.
				WinnerApplication.getInstance().getStockManager().setStockList(component.stockItems); 
				QuoteNavigator.openStock(component.activity, stockInfo);
			}
		}
		else if (v instanceof InfoTitleView) {
			Intent intent = new Intent();
			InfoTitleView titleView = (InfoTitleView) v;
			intent.putExtra("content_title_key",
					titleView.getTitle());
			intent.putExtra("info_date",
					titleView.getDate());
			intent.putExtra("info_serial",
					titleView.getSerial());
			EventTracker.forward(component.activity,"1-18-2",intent);
		}
	}
};
