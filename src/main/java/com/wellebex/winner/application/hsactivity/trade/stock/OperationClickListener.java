/*
 * The cancel button of one row of STWithdrawActivity: it selects that row and asks the user to
 * confirm the cancel.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

/**
 * The cancel button of a row of STWithdrawActivity: picks the row and asks to confirm the cancel.
 */
class OperationClickListener implements View.OnClickListener {
	final STWithdrawActivity activity;

	OperationClickListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button's tag must hold the row's Integer position. A missing or non-Integer tag
		// throws here.
		activity.selectedIndex = (Integer) v.getTag();
		// Moves the query's cursor so the reads below come from that row; ConfirmDialogListener
		// later moves it back to selectedIndex itself.
		activity.tradeQuery.setIndex(activity.selectedIndex);
		String message = activity.tradeQuery.getInfoByParam("stock_name") + " "
				+ activity.tradeQuery.getInfoByParam("stock_code") + "\n委托编号: "
				+ activity.tradeQuery.getInfoByParam("entrust_no") + "\n确定撤销该委托吗？";
		// The title, message and both buttons are set here, and the buttons' listeners come from
		// the activity.
		new AlertDialog.Builder(activity).setTitle("撤单").setMessage(message)
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", activity.getNegativeButtonOnClickListener()).show();
	}
}
