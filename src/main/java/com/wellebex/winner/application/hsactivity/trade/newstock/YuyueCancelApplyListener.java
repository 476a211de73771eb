/*
 * Runs when the cancel button is tapped: the form is checked first, and only if it passes is a
 * confirmation dialog shown.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

/**
 * Checks the cancel form, then asks for confirmation.
 */
class YuyueCancelApplyListener implements View.OnClickListener {
	final WinnerYuyueCancelPage page;

	YuyueCancelApplyListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		// If the check fails, no dialog opens and nothing is sent.
		if (page.validateInput()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(page);
			builder.setTitle("提示");
			builder.setMessage("是否撤销该申请?");
			builder.setPositiveButton("确定", page.getPositiveButtonOnClickListener());
			builder.setNegativeButton("取消", page.getPositiveButtonOnClickListener());
			builder.show();
		}
	}
}
