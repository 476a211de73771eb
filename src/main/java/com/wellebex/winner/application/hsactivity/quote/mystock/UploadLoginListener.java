package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.EventTracker;

/**
 * "登录交易" before an upload: opens the trade sign-in; back on the watchlist, the upload can be
 * made.
 */
class UploadLoginListener implements DialogInterface.OnClickListener {

	private final MyStockActivity activity;

	UploadLoginListener(MyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		EventTracker.forward(activity, "1-21-1");
	}
}
