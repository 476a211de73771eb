package com.wellebex.winner.application.hsactivity.quote.stock_detail;

/**
 * The 10 s poll, on the poll thread: asks the screen's refresh handler to request again.
 */
class RefreshTask implements Runnable {

	final QuotationDetailActivity activity;

	RefreshTask(QuotationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
