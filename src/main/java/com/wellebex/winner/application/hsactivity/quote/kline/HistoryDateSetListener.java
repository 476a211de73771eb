/*
 * Converts the picked date to a yyyymmdd integer, finds its kline bar and shows that bar's trend
 * dialog, or a toast saying why no bar matches.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.util.AppUtil;

class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {

	final KlineView klineView;

	HistoryDateSetListener(KlineView klineView) {
		this.klineView = klineView;
	}

	/*
	 * called after date select done
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		int date = year * 10000 + (month + 1) * 100 + dayOfMonth;
		int index = klineView.findDateIndex(date);

		if (index >= 0) {
			klineView.showTrendDialog(index);
		} else {
			// -1 means the date is outside the loaded history, -2 that it is beyond it, -3 that it
			// is a holiday; other negative values show nothing.
			if (index == -1) {
				AppUtil.showToast("您选择的时间不在当前历史K线");
			} else if (index == -2) {
				AppUtil.showToast("您选择的时间超过当前历史K线");
			} else if (index == -3) {
				AppUtil.showToast("您选择的时间为休假日");
			}
		}
	}

}
