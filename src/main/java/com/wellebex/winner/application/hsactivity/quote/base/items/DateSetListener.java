/*
 * Turns the date chosen in the picker into one yyyymmdd integer, reports it with result code 2 and
 * closes the settings dialog.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final KlineSetDialog dialog;

	DateSetListener(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, hence the +1; for example, monthOfYear 4 and day 7 add 507 to
		// year*10000.
		int resultDate = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
		dialog.sendResult(2, resultDate);
		dialog.dismiss();
	}
}
