/*
 * Handles a pick from the minute-period popup: the previous period button is greyed, the chosen
 * period is applied, and the minute button turns red and shows the chosen interval.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Color;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

class PeriodMenuItemListener implements View.OnClickListener {

	final KlineViewMain klineViewMain;

	PeriodMenuItemListener(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	/*
	 * make the popupwindow cancel and change the button text
	 */
	@Override
	public void onClick(View v) {
		// selectedButton must already be set, as it is used here without a null check.
		klineViewMain.selectedButton.setTextColor(Color.parseColor("#454545"));
		klineViewMain.selectPeriod(v.getId());
		klineViewMain.minuteButton.setTextColor(Color.RED);
		// Only the five minute ids relabel the button and close the popup; any other id leaves
		// both unchanged.
		switch (v.getId()) {
		case R.id.minute1:
			klineViewMain.minuteButton.setText(R.string.Period1Minute);
			klineViewMain.minutePopup.dismiss();
			break;
		case R.id.minute5:
			klineViewMain.minuteButton.setText(R.string.Period5Minute);
			klineViewMain.minutePopup.dismiss();
			break;
		case R.id.minute15:
			klineViewMain.minuteButton.setText(R.string.Period15Minute);
			klineViewMain.minutePopup.dismiss();
			break;
		case R.id.minute30:
			klineViewMain.minuteButton.setText(R.string.Period30Minute);
			klineViewMain.minutePopup.dismiss();
			break;
		case R.id.minute60:
			klineViewMain.minuteButton.setText(R.string.Period60Minute);
			klineViewMain.minutePopup.dismiss();
			break;

		default:
			break;
		}
	}

}
