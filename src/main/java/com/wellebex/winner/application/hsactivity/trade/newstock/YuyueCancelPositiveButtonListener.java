/*
 * Runs on a button of the cancel confirmation dialog. It builds the cancel request from the form's
 * current text and sends it, and the answer goes to the page's head handler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.network.TradeRequestSender;

/**
 * Sends the cancel of the application in the form (28609) once the user confirms.
 */
class YuyueCancelPositiveButtonListener implements DialogInterface.OnClickListener {
	final WinnerYuyueCancelPage page;

	YuyueCancelPositiveButtonListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button sends; page.tradeQuery keeps the list query for the reload.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// A new query is built, so the page's list query stays as it was.
			TradeQuery cancel = new TradeQuery(103, 28609);
			cancel.setInfoByParam("exchange_type", "O1");
			// Every value is read as text at the moment of sending; an empty field is sent as an
			// empty string.
			cancel.setInfoByParam("apply_no", page.entrustNoEdit.getText().toString());
			cancel.setInfoByParam("apply_count", page.applyCountEdit.getText().toString());
			cancel.setInfoByParam("back_amount", page.returnCountEdit.getText().toString());
			cancel.setInfoByParam("approval_count", page.passCountEdit.getText().toString());
			cancel.setInfoByParam("cancel_operator", page.cancelOperatorEdit.getText().toString());
			cancel.setInfoByParam("cancel_date", page.cancelDateEdit.getText().toString());
			// The form shows the status as text, and getStatusCode turns that text back into the
			// code the request carries.
			cancel.setInfoByParam("apply_type", page.getStatusCode(page.applyStatusEdit.getText().toString()));
			// The answer goes to headHandler, which shows the result dialog.
			TradeRequestSender.send(cancel, page.headHandler, false);
		}
	}
}
