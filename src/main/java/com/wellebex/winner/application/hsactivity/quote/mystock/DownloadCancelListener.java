package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * Cancel on the sign-in prompt before a download: closes it and says that nothing was downloaded.
 */
class DownloadCancelListener implements DialogInterface.OnClickListener {

	private final MyStockActivity activity;

	DownloadCancelListener(MyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.showToast("未登录交易，自选股未下载");
	}
}
