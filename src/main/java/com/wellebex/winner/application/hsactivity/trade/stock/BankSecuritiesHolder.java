package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;

/**
 * The transfer dialog of BankSecuritiesActivity: asks to confirm a transfer in or out; its OK
 * button (BankTransferClickListener) checks the form and sends the transfer.
 */
class BankSecuritiesHolder {
	final BankSecuritiesActivity activity;

	BankSecuritiesHolder(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	void showTransferDialog(boolean transferIn) {
		activity.transferIn = transferIn;
		new AlertDialog.Builder(activity).setTitle(transferIn ? "银行转证券" : "证券转银行")
				.setMessage("转账金额: " + activity.amountEdit.getText() + " 元，确定转账吗？")
				.setPositiveButton("确定", new BankTransferClickListener(this)).setNegativeButton("取消", null).show();
	}
}
