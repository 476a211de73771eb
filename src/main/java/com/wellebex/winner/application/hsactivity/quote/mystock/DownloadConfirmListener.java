package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * OK on the download prompt: replaces the watchlist with the server's copy of the signed-in user
 * (userId, which MyStockManager reads from the same account).
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private final MyStockActivity activity;

	DownloadConfirmListener(MyStockActivity activity, String userId) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.getWinnerApplication().getMyStockManager().syncMyStocks(0, 1);
	}
}
