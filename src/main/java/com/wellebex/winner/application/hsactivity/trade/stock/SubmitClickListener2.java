/*
 * Runs FundSplitActivity.submit() on each click, whichever view was clicked; the activity does all
 * the work.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * The submit button of FundSplitActivity.
 */
class SubmitClickListener2 implements View.OnClickListener {
	final FundSplitActivity activity;

	SubmitClickListener2(FundSplitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
