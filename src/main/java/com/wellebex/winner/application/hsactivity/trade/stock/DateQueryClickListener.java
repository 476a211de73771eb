package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * The query button asks for the list between the two dates again.
 */
class DateQueryClickListener implements View.OnClickListener {

	final TradeWithDateActivity activity;

	DateQueryClickListener(TradeWithDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryByDate();
	}
}
