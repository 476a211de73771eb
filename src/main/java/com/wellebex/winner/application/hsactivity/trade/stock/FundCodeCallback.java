package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.base.watcher.DecimalInputWatcher;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * A 6-digit fund code on FundMergeActivity asks for the fund (105); the screen's handler fills its name and
 * exchange, picks the shareholder account and asks the amount.
 */
class FundCodeCallback implements DecimalInputWatcher.Listener {
	final FundMergeActivity activity;

	FundCodeCallback(FundMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputComplete(String text) {
		TradeQuery query = new TradeQuery(103, 105);
		query.setInfoByParam("stock_code", text);
		TradeRequestSender.send(query, activity.handler, true);
	}
}
