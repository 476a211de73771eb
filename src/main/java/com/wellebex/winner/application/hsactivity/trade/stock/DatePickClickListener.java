package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;
import android.widget.TextView;

/**
 * A date view opens the date picker (dialog 4), which sets that view.
 */
class DatePickClickListener implements View.OnClickListener {

	final TradeWithDateActivity activity;

	DatePickClickListener(TradeWithDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickingView = (TextView) v;
		activity.showDialog(4);
	}
}
