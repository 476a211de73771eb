/*
 * Dismisses the cancel dialog of STWithdrawActivity and changes nothing on the screen.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Closes the cancel dialog of STWithdrawActivity without cancelling.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final STWithdrawActivity activity;

	CancelDialogListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the dialog is closed.
		dialog.dismiss();
	}
}
