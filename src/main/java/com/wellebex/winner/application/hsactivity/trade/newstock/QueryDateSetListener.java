package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * <p>
 * 功能说明：申购查询，日期控件监听器。
 */

class QueryDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final WinnerYuyueQueryPage page;
	
	QueryDateSetListener(WinnerYuyueQueryPage page) {
		this.page = page;
	}
	
	@Override
	public void onDateSet(DatePicker datePicker, int i, int j, int k) {
		String monthStr = String
				.valueOf(i);
		if ((j + 1) < 10) {
			monthStr = monthStr + "0" + (j + 1);
		} else {
			monthStr = monthStr + (j + 1);
		}

		if (k < 10) {
			monthStr = monthStr + "0" + k;
		} else {
			monthStr = monthStr + k;
		}
		page.clickedEdit.setText(monthStr);
	}

}
