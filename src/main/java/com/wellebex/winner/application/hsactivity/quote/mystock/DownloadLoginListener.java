package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.EventTracker;

/**
 * "登录交易" before a download: opens the trade sign-in; back on the watchlist, the download can be
 * made.
 */
class DownloadLoginListener implements DialogInterface.OnClickListener {

	private final MyStockActivity activity;

	DownloadLoginListener(MyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		EventTracker.forward(activity, "1-21-1");
	}
}
