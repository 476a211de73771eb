package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Handler;
import android.os.Message;

/**
 * Requests the fields and the auction ticks again, on the main thread; their answers refresh the
 * screen.
 */
class RefreshCallback implements Handler.Callback {

	final QuotationDetailActivity activity;

	RefreshCallback(QuotationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.requestDetailFields();
		activity.requestAuctionTicks();
		return true;
	}
}
