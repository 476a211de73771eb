package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * Cancel on the sign-in prompt before an upload: closes it and says that nothing was uploaded.
 */
class LoginCancelListener implements DialogInterface.OnClickListener {

	private final MyStockActivity activity;

	LoginCancelListener(MyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.showToast("未登录交易，自选股未上传");
	}
}
