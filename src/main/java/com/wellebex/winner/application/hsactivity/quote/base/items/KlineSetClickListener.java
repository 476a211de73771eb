/*
 * Handles the settings dialog's close button and its four option buttons, mapping each option to a
 * result code that is sent through KlineSetDialog.sendResult before dismissing.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

import java.util.Calendar;

class KlineSetClickListener implements View.OnClickListener {
	final KlineSetDialog dialog;

	KlineSetClickListener(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kline_set_close:
			dialog.dismiss();
			return;

		case R.id.kline_set_xr_forward:
			dialog.sendResult(0, 0);
			dialog.dismiss();
			return;

		case R.id.kline_set_xr_back:
			dialog.sendResult(1, 0);
			dialog.dismiss();
			return;

		case R.id.kline_set_xr_mark:
			// The date option opens a date picker preset to today and leaves the settings dialog
			// open; DateSetListener sends result 2 and dismisses it once a date is set.
			Calendar calendar = Calendar.getInstance();
			final DatePickerDialog picker = new DatePickerDialog(
					dialog.getContext(), dialog.dateSetListener,
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			picker.show();
			return;

		case R.id.kline_set_xr_cancel:
			dialog.sendResult(3, 0);
			dialog.dismiss();
			return;

		}
	}
}
