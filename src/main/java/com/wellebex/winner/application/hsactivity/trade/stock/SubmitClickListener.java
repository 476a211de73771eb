/*
 * Runs FundMergeActivity.submit() on each click, whichever view was clicked; the activity does all
 * the work.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * The submit button of FundMergeActivity.
 */
class SubmitClickListener implements View.OnClickListener {
	final FundMergeActivity activity;

	SubmitClickListener(FundMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
