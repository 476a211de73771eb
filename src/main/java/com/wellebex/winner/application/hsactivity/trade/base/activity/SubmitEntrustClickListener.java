package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

/**
 * The submit button of the entrust form builds the order (submitEntrust).
 */
class SubmitEntrustClickListener implements View.OnClickListener {

	final BuyEntrustActivity activity;

	SubmitEntrustClickListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitEntrust();
	}
}
