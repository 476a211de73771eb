/*
 * Opens a new indicator picker over the settings dialog, preset two above its selectedIndex, with
 * IndicatorSwitcher receiving the result.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

class ZhibiaoChooseListener implements View.OnClickListener {
	final KlineSetDialog dialog;

	ZhibiaoChooseListener(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	@Override
	public void onClick(View v) {
		IndicatorPickerDialog picker = new IndicatorPickerDialog(dialog.getContext());
		picker.selectedIndex = dialog.selectedIndex + 2;
		picker.showWithListener(dialog.indicatorNames, dialog.indicatorListener);
		// Style 2 pins the picker full-width at the bottom; it is applied after show.
		picker.layoutDialog(picker, 2);
	}
}
