package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.widget.StockListDataListener;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.quote.QuoteRegistry;

import java.util.ArrayList;
import java.util.List;

class HomeNewsDataListener implements StockListDataListener {
	
	final HomeNewsComponent component;

	HomeNewsDataListener(HomeNewsComponent component) {
		this.component = component;
	}

	/**
	 * Stores the loaded stocks and codes and re-registers for pushed quotes. requestId is kept so
	 * the 1039 reply is accepted.
	 */
	@Override
	public void onStockDataLoaded(List<StockInfo2> stocks, ArrayList<CodeInfo> codes,
			int requestId) {
		component.stockItems = stocks;
		component.codeInfos = codes;			
		QuoteRegistry.resubscribe(component);
		component.requestId = requestId;
		component.refreshOnUiThread();		
	}
};
