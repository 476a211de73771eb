/*
 * When the page's checkInput passes, builds a query for exchange type O1 with the begin and end
 * dates taken from the page's date fields. It then sends the query, with the reply going to the
 * page's queryHandler. While the config flag returned by isYuyueSupported is off, the query is
 * sent with no parameters at all.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;

class QueryButtonClickListener implements View.OnClickListener {
	
	final WinnerYuyueQueryPage page;
	
	QueryButtonClickListener(WinnerYuyueQueryPage page){
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.checkInput()) {
			page.tradeQuery = new TradeQuery(103, 28607);
			if (WinnerApplication.getInstance().getConfig().isYuyueSupported()) {
				page.tradeQuery.setInfoByParam("exchange_type", "O1");
				page.tradeQuery.setInfoByParam("begin_date", page.beginDateEdit.getText().toString());
				page.tradeQuery.setInfoByParam("end_date", page.endDateEdit.getText().toString());
			}
			TradeRequestSender.send(page.tradeQuery, page.queryHandler,
					true);
		}
	}
}
