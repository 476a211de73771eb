/*
 * Opens the minute-period popup as a dropdown under the minute button, shifted 20 pixels to the
 * right.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.view.View;

class PeriodMenuOpener implements View.OnClickListener {

	final KlineViewMain klineViewMain;

	PeriodMenuOpener(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	@Override
	public void onClick(View v) {
		klineViewMain.minutePopup.showAsDropDown(klineViewMain.minuteButton, 20, 0);
	}

}
