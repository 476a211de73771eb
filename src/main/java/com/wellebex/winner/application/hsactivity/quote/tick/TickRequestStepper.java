/*
 * Steps the activity's requestOffset up or down by the given count and requests that window of
 * ticks again. It shows the progress dialog, clears the tick view, and sends a request with the
 * next page index, the count typed in countEdit and the new offset; the reply goes to the
 * activity's handler.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.winner.network.TradeRequestSender;

class TickRequestStepper implements ColligateDataListener {
	TickRequestStepper(ChengjiaomingxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIncrease(short num) {
		activity.requestOffset += num;
		requestData();
	}

	private void requestData() {
		activity.showProgressDialog();
		activity.tickView.clearData();
		TradeRequestSender.requestTickData(activity.stockInfo.getCodeInfo(), activity.queryType, activity.pageIndex + 1, null, activity.handler, (short) activity.getRequestNum(activity.countEdit.getText().toString()), activity.requestOffset);

	}

	@Override
	public void onDecrease(short num) {
		activity.requestOffset -= num;
		requestData();
	}

	final ChengjiaomingxiActivity activity;
}
