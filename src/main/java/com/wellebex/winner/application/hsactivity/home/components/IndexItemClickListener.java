package com.wellebex.winner.application.hsactivity.home.components;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.QuoteNavigator;

/**
 * Opens the detail of a tapped index on the home strip, handing over the strip's indexes. The
 * item's tag holds its code, set in HomeIndexComponent.refreshViews; an item not yet tagged does
 * nothing.
 */
class IndexItemClickListener implements View.OnClickListener {

	final HomeIndexComponent owner;

	IndexItemClickListener(HomeIndexComponent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Object code = v.getTag();
		if (code == null || owner.indexCodes == null) {
			return;
		}
		List<StockInfo2> indexes = new ArrayList<StockInfo2>();
		StockInfo2 tapped = null;
		for (String indexCode : owner.indexCodes) {
			CodeInfo codeInfo = AppUtil.parseCodeInfo(indexCode);
			if (codeInfo != null) {
				StockInfo2 stock = new StockInfo2();
				stock.setCodeInfo(codeInfo);
				for (IndexItemData item : owner.indexItems) {
					if (item.code.equals(codeInfo.getCode()) && item.dataLoaded) {
						stock.setStockName(item.name);
						stock.setPreClosePrice(item.preClosePrice);
					}
				}
				indexes.add(stock);
				tapped = codeInfo.getCode().equals(code) ? stock : tapped;
			}
		}
		if (tapped != null) {
			WinnerApplication.getInstance().getStockManager().setStockList(indexes);
			QuoteNavigator.openStock(owner.activity, tapped);
		}
	}
}
