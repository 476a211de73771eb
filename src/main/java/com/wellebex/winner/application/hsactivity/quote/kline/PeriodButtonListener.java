package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.nxsh.R;

class PeriodButtonListener implements View.OnClickListener {

	final KlineViewMain klineViewMain;

	PeriodButtonListener(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	/*
	 * handle the events happen after the button pressed
	 */
	@Override
	public void onClick(View v) {
		Button btPeriod = (Button) v;
		// A fixed period replaces any minute period, so the minute button returns to its default
		// label and grey text.
		klineViewMain.minuteButton.setText(R.string.kline_minute);
		klineViewMain.minuteButton.setTextColor(Color.parseColor("#454545"));
		// Greys the previous button unless the same one was pressed again. The pressed button is
		// marked selected.
		if (klineViewMain.selectedButton != null) {
			if (klineViewMain.selectedButton.getId() != v.getId()) {
				klineViewMain.selectedButton.setSelected(false);
				klineViewMain.selectedButton.setTextColor(Color.parseColor("#454545"));
			} else {
				btPeriod.setSelected(true);
			}
		}
		btPeriod.setSelected(true);
		klineViewMain.selectedButton = btPeriod;
		klineViewMain.selectedButton.setTextColor(Color.RED);
		klineViewMain.selectPeriod(v.getId());
	}

}
