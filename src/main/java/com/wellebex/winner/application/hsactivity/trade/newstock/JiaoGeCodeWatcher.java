/*
 * Watches the product code field of the delivery-application page. On each edit it either clears
 * the page's name and holding views, or, once the text has at least six characters, sends a query
 * whose answer goes to the page's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * Asks for the name and holding of a complete (6-character) product code (13008); a shorter
 * code empties both.
 */
class JiaoGeCodeWatcher implements TextWatcher {
	final WinnerJiaoGeSqPage page;

	JiaoGeCodeWatcher(WinnerJiaoGeSqPage page) {
		this.page = page;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing on a short code keeps an earlier name and holding from staying beside a partial
		// code; text longer than six characters is still queried.
		if (s.length() < 6) {
			page.nameView.setText("");
			page.holdingView.setText("");
			return;
		}
		TradeQuery query = new TradeQuery(103, 13008);
		query.setInfoByParam("exchange_type", "O1");
		// The account sent is the first one the current session holds for that same exchange type.
		query.setInfoByParam("stock_account", WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccount("O1", 0));
		query.setInfoByParam("stock_code", s.toString());
		TradeRequestSender.send(query, page.handler, false);
	}
}
