/*
 * Receives wheel selection events for the indicator picker, logs them with the given tag, and
 * stores the index so that confirm can pass it on.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.util.Log;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineEventSink;

class WheelSelectListener extends KlineEventSink {
	final IndicatorPickerDialog pickerDialog;
	final String tag;

	WheelSelectListener(IndicatorPickerDialog pickerDialog, String tag) {
		this.pickerDialog = pickerDialog;
		this.tag = tag;
	}

	@Override
	public void onMessage(int selectedIndex, String selectedItem) {
		Log.d(tag, "selectedIndex: " + selectedIndex
				+ ", item: " + selectedItem);
		pickerDialog.selectedIndex = selectedIndex;
	}
}
