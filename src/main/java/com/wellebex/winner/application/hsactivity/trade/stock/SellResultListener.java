package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.helper.SellEntrustHelper;
import com.wellebex.winner.util.AppUtil;

/**
 * The result of the sell of StockSellActivity: the entrust number or the error, then a cleared form.
 */
class SellResultListener implements SellEntrustHelper.ResultListener {
	final StockSellActivity activity;

	SellResultListener(StockSellActivity activity) {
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
