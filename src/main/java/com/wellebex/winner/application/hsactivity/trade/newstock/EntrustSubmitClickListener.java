/*
 * If the page's checkInput passes, asks the user to confirm the submission in a dialog. Both of
 * its buttons get the listener returned by getPositiveButtonOnClickListener. When the input does
 * not pass, no dialog is shown.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

class EntrustSubmitClickListener implements View.OnClickListener {
	final WinnerYuyueEntrustPage page;
	
	EntrustSubmitClickListener(WinnerYuyueEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.checkInput()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(page);
			builder.setTitle("提示");
			builder.setMessage("是否提交申请?");
			builder.setPositiveButton("确定", page.getPositiveButtonOnClickListener());
			builder.setNegativeButton("取消", page.getPositiveButtonOnClickListener());
			builder.show();
		}
	}
}
