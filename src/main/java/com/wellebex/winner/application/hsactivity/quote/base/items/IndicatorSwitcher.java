/*
 * Applies an indicator choice from the picker to the settings dialog. Picker index 0 or 1 shows
 * the three MA spinners; any other index shows one spinner per parameter of indicators[index - 2],
 * fills them from stored settings and posts the choice to the dialog's refresh handler. It writes
 * dialog.selectedIndex, which SpinnerValueListener reads to decide which keys to save. The
 * indicator branch returns early while the dialog's indicators list is null or empty, as it is
 * before the dialog is first shown.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.config.settings.IndicatorSettings;
import com.wellebex.winner.model.IndicatorItem;

import java.util.List;

class IndicatorSwitcher {
	final KlineSetDialog dialog;

	IndicatorSwitcher(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	public void onIndicatorSelected(int selectedIndex) {
		Log.i("tag", "wwwwwwwwwwwwwwwwwwww" + selectedIndex);
		// If the MA spinners are not hidden, the MA view is already up, so the method returns
		// without touching selectedIndex.
		if (selectedIndex == 0 || selectedIndex == 1) {
			if (dialog.maFirstSpinner.getVisibility() != View.GONE)
				return;
			// show MA settings
			for (int i = 0; i < dialog.paramSpinners.length; i++) {
				dialog.paramSpinners[i].setVisibility(View.GONE);
				dialog.paramRows[i].setVisibility(View.GONE);
			}
			dialog.indicatorChooseView.setText(R.string.junxian);
			dialog.maFirstSpinner.setVisibility(View.VISIBLE);
			dialog.maSecondSpinner.setVisibility(View.VISIBLE);
			dialog.maThirdSpinner.setVisibility(View.VISIBLE);
			dialog.firstRow.setVisibility(View.VISIBLE);
			dialog.secondRow.setVisibility(View.VISIBLE);
			dialog.thirdRow.setVisibility(View.VISIBLE);
			// Index 0 gives -2 and index 1 gives -1; any negative value makes SpinnerValueListener
			// use the first indicator's keys.
			dialog.selectedIndex = selectedIndex - 2;
		} else { // show indicator settings
			dialog.maFirstSpinner.setVisibility(View.GONE);
			dialog.maSecondSpinner.setVisibility(View.GONE);
			dialog.maThirdSpinner.setVisibility(View.GONE);
			dialog.firstRow.setVisibility(View.GONE);
			dialog.secondRow.setVisibility(View.GONE);
			dialog.thirdRow.setVisibility(View.GONE);
			if (dialog.indicators == null || dialog.indicators.size() == 0)
				return;

			// Picker index n maps to indicators[n - 2]; for example, 5 gives indicators[3], which
			// is KDJ.
			IndicatorItem item = dialog.indicators.get(selectedIndex - 2);
			List<String> keys = item.getParamKeys();
			List<String> names = item.getParamNames();
			if (keys == null || names == null)
				return;
			dialog.selectedIndex = selectedIndex - 2;

			// With no keys both parameter layouts hide, with one to three keys only the first
			// layout shows, and with four or more both show.
			if (keys.size() < 1) {
				dialog.paramLayout1.setVisibility(View.GONE);
				dialog.paramLayout2.setVisibility(View.GONE);
			} else if (keys.size() < 4) {
				dialog.paramLayout1.setVisibility(View.VISIBLE);
				dialog.paramLayout2.setVisibility(View.GONE);
			} else {
				dialog.paramLayout1.setVisibility(View.VISIBLE);
				dialog.paramLayout2.setVisibility(View.VISIBLE);
			}

			IndicatorSettings settings = WinnerApplication.getInstance().getSettings();
			for (int i = 0; i < dialog.paramSpinners.length; i++) {
				// Spinners past the shorter of the key and name lists turn invisible, and their
				// rows are removed from layout.
				if (i >= keys.size() || i >= names.size()) {
					dialog.paramSpinners[i].setVisibility(View.INVISIBLE);
					dialog.paramRows[i].setVisibility(View.GONE);
					continue;
				}
				dialog.paramSpinners[i].setVisibility(View.VISIBLE);
				dialog.paramRows[i].setVisibility(View.VISIBLE);
				dialog.paramSpinners[i].setLabel(names.get(i));
				int currentValue = settings.getInt(keys.get(i));
				dialog.paramSpinners[i].setValue((float) currentValue);
			}

			String indicatorName = dialog.indicatorName(dialog.selectedIndex);
			dialog.indicatorChooseView.setText(indicatorName);
			if ("ASI".equals(indicatorName)) {
			} else if ("OBV".equals(indicatorName)) {
			}
			// refreshHandler is used without a null check, so it has to be set before a non-MA
			// indicator is chosen; the message carries the index in arg1 and the name in obj.
			Message message = new Message();
			message.arg1 = dialog.selectedIndex;
			message.obj = dialog.indicators.get(dialog.selectedIndex).getName();
			dialog.refreshHandler.sendMessage(message);
		}
	}
}
