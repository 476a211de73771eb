/*
 * On confirm, hands the picker's latest selectedIndex to its IndicatorSwitcher, then closes;
 * showWithListener must have set the switcher first.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener{
	final IndicatorPickerDialog dialog;
	
	PickerConfirmListener(IndicatorPickerDialog pickerDialog) {
		dialog = pickerDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onIndicatorSelected(dialog.selectedIndex);
		dialog.dismiss();
	}
}
