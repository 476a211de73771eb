package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.helper.SellEntrustHelper;
import com.wellebex.winner.util.AppUtil;

/**
 * The result of the sell of StockMarketSellActivity: the entrust number or the error, then a cleared form.
 */
class MarketSellResultListener implements SellEntrustHelper.ResultListener {
	final StockMarketSellActivity activity;

	MarketSellResultListener(StockMarketSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEntrustResult(String entrustNos, String errorInfo) {
		activity.dismissProgressDialog();
		if (errorInfo != null) {
			AppUtil.showDialog(activity, errorInfo);
		} else {
			AppUtil.showDialog(activity, "委托已提交，委托编号: " + entrustNos);
			activity.resetInput(true);
		}
	}
}
