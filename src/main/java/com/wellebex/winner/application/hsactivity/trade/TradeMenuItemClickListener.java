package com.wellebex.winner.application.hsactivity.trade;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.navigation.EventTracker;

/**
 * A row of the trade menu opens its screen by the row's function id.
 */
class TradeMenuItemClickListener implements AdapterView.OnItemClickListener {

	final TradeMenuActivity activity;

	TradeMenuItemClickListener(TradeMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventTracker.forward(activity, TradeMenuActivity.ROWS[position][1]);
	}
}
