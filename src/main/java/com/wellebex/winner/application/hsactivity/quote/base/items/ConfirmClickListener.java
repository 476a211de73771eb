/*
 * On confirm, posts message 9994 with no arguments to the settings dialog's result handler if one
 * is set, then closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.os.Message;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final KlineSetDialog dialog;
	
	ConfirmClickListener(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.resultHandler != null)
			dialog.resultHandler.sendMessage(Message.obtain(dialog.resultHandler, 9994));
		dialog.dismiss();
	}
}
