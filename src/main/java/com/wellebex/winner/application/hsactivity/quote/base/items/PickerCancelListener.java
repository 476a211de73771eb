/*
 * Closes the indicator picker without calling its switcher, so the settings dialog's current
 * indicator stays unchanged.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

class PickerCancelListener implements View.OnClickListener{
	final IndicatorPickerDialog dialog;
	
	PickerCancelListener(IndicatorPickerDialog pickerDialog) {
		dialog = pickerDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
