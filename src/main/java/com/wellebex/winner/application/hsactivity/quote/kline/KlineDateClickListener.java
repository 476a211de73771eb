/*
 * Opens a date picker at the kline cursor's date when the history button is clicked, and reports
 * the choice to the activity's date-set listener.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

class  KlineDateClickListener implements View.OnClickListener {

	final KlineActivity activity;
	
	KlineDateClickListener(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.histroy_fenshi: {
			long date = activity.klineView.getCursorDate();// 光标所指date
			// Values of nine or more digits lose four digits and gain 19900000 before being split
			// into year, month and day.
			if (date / 100000000 > 0) // 分钟采集8位数据
			{
				date = date / 10000;
				date += 19900000;
			}
			int year = (int) (date / 10000);
			// Minus one because DatePickerDialog months start at zero.
			int month = (int) (date % 10000 / 100 - 1);
			int day = (int) (date % 100);

			DatePickerDialog picker = new DatePickerDialog(activity,
					activity.getDateSetListener(), year, month, day);
			picker.show();
			break;
		}

		default:
			break;
		}
	}

}
