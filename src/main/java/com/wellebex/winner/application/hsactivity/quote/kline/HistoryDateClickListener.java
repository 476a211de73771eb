/*
 * Opens a DatePickerDialog preset to the kline cursor's date, and the picked date goes to the
 * view's date-set listener; a view tagged with kline_set also opens the settings dialog first.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

class HistoryDateClickListener implements android.view.View.OnClickListener {

	final KlineViewMain klineViewMain;

	HistoryDateClickListener(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	/*
	 * select date for getting the trendpacket
	 */
	@Override
	public void onClick(View v) {
		// klineSettings
		if (v.getTag() != null && v.getTag().equals(R.string.kline_set))
			klineViewMain.klineView.showSettingsDialog();

		switch (v.getId()) {
		case R.id.histroy_fenshi:
			long date = klineViewMain.klineView.getCursorDate();
			// Values of nine or more digits are reduced this way to the eight-digit year-month-day
			// form split below.
			if (date / 100000000 > 0)
				date = date / 10000 + 19900000;

			int year = (int) (date / 10000);
			// Zero-based, as DatePickerDialog expects.
			int month = (int) ((date % 10000) / 100 - 1);
			int day = (int) (date % 100);

			// DatePickerDialog is a dialog for select date
			DatePickerDialog dialog = new DatePickerDialog(klineViewMain.getContext(),
					klineViewMain.getDateSetListener(), year, month, day);
			dialog.show();
			break;
		default:
			break;
		}
	}

}
