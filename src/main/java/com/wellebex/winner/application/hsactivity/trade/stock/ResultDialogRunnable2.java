package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;

/**
 * Shows the result dialog of FundSplitActivity on the UI thread.
 */
class ResultDialogRunnable2 implements Runnable {
	final FundSplitActivity activity;
	final AlertDialog.Builder builder;

	ResultDialogRunnable2(FundSplitActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.show();
	}
}
