/*
 * Closes the K-line settings dialog when its cancel view is tapped, and sends no result to any
 * handler.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final KlineSetDialog dialog;
	
	CancelClickListener(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
