package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

class EntrustClearConfirmListener implements DialogInterface.OnClickListener {

	final WinnerYuyueEntrustPage page;
	
	EntrustClearConfirmListener(WinnerYuyueEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button leaves the apply count as it is.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			page.applyCountEdit.setText("");
		}

	}
}
