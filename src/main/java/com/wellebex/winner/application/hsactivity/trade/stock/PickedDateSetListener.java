/*
 * Puts the date picked in the dialog into the view that opened it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.util.AppUtil;

import java.util.Calendar;

/**
 * Writes the date picked (yyyyMMdd) into the date view that opened the picker.
 */
class PickedDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TradeWithDateActivity activity;

	PickedDateSetListener(TradeWithDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// The Calendar starts from now, and set changes only the date, so the time of day stays as
		// it is.
		Calendar day = Calendar.getInstance();
		// The month comes from DatePicker zero-based, which is the same basis Calendar uses, so no
		// shift is needed.
		day.set(year, month, dayOfMonth);
		activity.pickingView.setText(AppUtil.formatDate(day));
	}
}
