/*
 * Formats the date picked in the cancel page's date dialog as an eight-digit string of year, month
 * and day, such as 20240307, and writes it into the field the page recorded as clicked.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * <p>
 * 功能说明：申购撤销，日期控件监听器。
 */
class CancelDateSetListener implements DatePickerDialog.OnDateSetListener {

	final WinnerYuyueCancelPage page;
	
	CancelDateSetListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}
	
	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		String dateStr = String
				.valueOf(year);
		// DatePicker months start at zero, so one is added before padding; March arrives as 2 and
		// becomes "03".
		if ((monthOfYear + 1) < 10) {
			dateStr = dateStr + "0" + (monthOfYear + 1);
		} else {
			dateStr = dateStr + (monthOfYear + 1);
		}

		if (dayOfMonth < 10) {
			dateStr = dateStr + "0" + dayOfMonth;
		} else {
			dateStr = dateStr + dayOfMonth;
		}
		page.clickedEdit.setText(dateStr);
	}
}
