package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

/**
 * The cancel result's button: asks for the delivery-application orders again.
 */
class JiaoGeReloadListener implements DialogInterface.OnClickListener {

	final STJiaoGeApplyQuery activity;

	JiaoGeReloadListener(STJiaoGeApplyQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestOrders();
	}
}
