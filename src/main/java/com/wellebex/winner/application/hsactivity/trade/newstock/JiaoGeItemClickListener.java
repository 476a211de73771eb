/*
 * Reads the serial_no entry of the tapped row's map, which showOrders filled for the list adapter,
 * and asks the activity to confirm cancelling that order.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tapped delivery-application order asks whether to cancel it.
 */
class JiaoGeItemClickListener implements AdapterView.OnItemClickListener {

	final STJiaoGeApplyQuery activity;

	JiaoGeItemClickListener(STJiaoGeApplyQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.confirmCancel((String) ((HashMap<?, ?>) parent.getItemAtPosition(position)).get("serial_no"));
	}
}
