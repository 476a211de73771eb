package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import java.util.TimerTask;

/**
 * One second of a countdown, on the timer's thread: hands the countdown's type to the screen's
 * countdown handler.
 */
class CountdownTask extends TimerTask {

	final QuotationDetailActivity activity;
	final int type;

	CountdownTask(QuotationDetailActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		activity.countdownHandler.sendEmptyMessage(type);
	}
}
