/*
 * The result dialog's button: it resets the form and sends the page's list query again so the list
 * is reloaded.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequestSender;

/**
 * The result dialog's button: empties the form and asks for the pending applications again.
 */
class YuyueCancelConfirmListener implements DialogInterface.OnClickListener {
	final WinnerYuyueCancelPage page;

	YuyueCancelConfirmListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 marks that no row is chosen, so the form no longer points at a list row.
		page.selectedIndex = -1;
		page.applyCountEdit.setText("");
		page.returnCountEdit.setText("");
		page.passCountEdit.setText("");
		page.cancelOperatorEdit.setText("");
		page.entrustNoEdit.setText("");
		page.applyStatusEdit.setText("");
		// page.tradeQuery still holds the list query, so resending it reloads the applications
		// into packetHandler.
		TradeRequestSender.send(page.tradeQuery, page.packetHandler, true);
	}
}
