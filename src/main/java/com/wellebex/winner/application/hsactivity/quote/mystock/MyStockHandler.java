package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * Told by MyStockManager after a download replaced the watchlist: reloads the page shown.
 */
class MyStockHandler extends Handler {

	private final MyStockActivity activity;

	MyStockHandler(MyStockActivity activity) {
		this.activity = activity;
		WinnerApplication.getInstance().getMyStockManager().setChangeHandler(this);
	}

	@Override
	public void handleMessage(Message msg) {
		// reloads the local watchlist and the page shown, as after the soft keyboard closed
		activity.onExitSoftBoard();
	}
}
