package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;

/**
 * Shows the result dialog of FundMergeActivity on the UI thread.
 */
class ResultDialogRunnable implements Runnable {
	final FundMergeActivity activity;
	final AlertDialog.Builder builder;

	ResultDialogRunnable(FundMergeActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.show();
	}
}
