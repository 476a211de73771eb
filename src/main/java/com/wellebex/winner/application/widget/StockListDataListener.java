package com.wellebex.winner.application.widget;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.model.StockInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Told by IndexStockListView when it has built its stock list and sent the quote request.
 */
public interface StockListDataListener {
	/**
	 * @param stocks the stocks, without quotes yet
	 * @param codes their codes
	 * @param requestId the id of the quote request, which the answer carries as its event id
	 */
	public void onStockDataLoaded(List<StockInfo2> stocks, ArrayList<CodeInfo> codes, int requestId);
}
