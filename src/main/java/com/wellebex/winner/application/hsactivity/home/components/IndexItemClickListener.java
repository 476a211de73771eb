package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.QuoteNavigator;

/**
 * Opens the detail of a tapped index on the home strip. The item's tag holds its code, set in
 * HomeIndexComponent.refreshViews; an item not yet tagged does nothing.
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
		for (String indexCode : owner.indexCodes) {
			CodeInfo codeInfo = AppUtil.parseCodeInfo(indexCode);
			if (codeInfo != null && codeInfo.getCode().equals(code)) {
				StockInfo2 stock = new StockInfo2();
				stock.setCodeInfo(codeInfo);
				for (IndexItemData item : owner.indexItems) {
					if (item.code.equals(code) && item.dataLoaded) {
						stock.setStockName(item.name);
						stock.setPreClosePrice(item.preClosePrice);
					}
				}
				QuoteNavigator.openStock(owner.activity, stock);
				return;
			}
		}
	}
}
