/*
 * Copies the values of a tapped list row into the page's cancel form and records which row it was.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Copies the tapped application into the cancel form.
 */
class YuyueCancelItemClickListener implements AdapterView.OnItemClickListener {
	final WinnerYuyueCancelPage page;

	YuyueCancelItemClickListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The keys are those put by WinnerYuyueCancelPage.showQueryResult.
		HashMap<?, ?> map = (HashMap<?, ?>) parent.getItemAtPosition(position);
		// The row's position is stored before the fields are filled.
		page.selectedIndex = position;
		// Each value is converted with toString, so a row missing one of these keys throws here
		// and leaves the form only partly filled.
		page.applyCountEdit.setText(map.get("apply_count").toString());
		page.returnCountEdit.setText(map.get("back_amount").toString());
		page.passCountEdit.setText(map.get("approval_count").toString());
		page.cancelOperatorEdit.setText(map.get("cancel_operator").toString());
		page.entrustNoEdit.setText(map.get("apply_no").toString());
		page.cancelDateEdit.setText(map.get("todayDates").toString());
		page.applyStatusEdit.setText(map.get("apply_status").toString());
	}
}
