/*
 * Cancels the dialog it is attached to when any of its buttons is pressed, whatever the button
 * index.
 */
package com.wellebex.winner.application.widget;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	final HomeMessageListView owner;
	
	CancelDialogListener(HomeMessageListView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
