package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

/**
 * 基金盘后转换. The fund screens share its alert.
 */
public class FundPanHouZhuanHuanActivity extends TradeAbstractActivity {

	/** Shows the message in a dialog with an OK button. */
	public static void showAlertDialog(String message, Context context) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
