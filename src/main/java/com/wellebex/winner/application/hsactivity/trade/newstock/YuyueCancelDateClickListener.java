package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.EditText;

/**
 * Records the tapped date field, then opens the date picker (dialog 4).
 */
class YuyueCancelDateClickListener implements View.OnClickListener {
	final WinnerYuyueCancelPage page;

	YuyueCancelDateClickListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.clickedEdit = (EditText) view;
		page.showDialog(4);
	}
}
