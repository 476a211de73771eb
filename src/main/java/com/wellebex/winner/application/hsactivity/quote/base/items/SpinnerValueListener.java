/*
 * Saves a spinner's new value into the app-wide IndicatorSettings under the key that spinner
 * stands for. The three MA spinners have fixed keys, and parameter spinner n uses the n-th
 * parameter key of the currently selected indicator.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.callback.OnSpinnerValueChangedListener;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

import java.util.List;

class SpinnerValueListener implements OnSpinnerValueChangedListener {
	final KlineSetDialog dialog;

	SpinnerValueListener(KlineSetDialog klineSetDialog) {
		dialog = klineSetDialog;
	}

	@Override
	public void onValueChanged(NumberSpinner spinner) {
		List<String> keys = null;
		// A negative selectedIndex, which means the MA view, falls back to the first indicator's
		// keys.
		if (dialog.selectedIndex < 0)
			keys = dialog.indicators.get(0).getParamKeys();
		if (dialog.indicators != null && dialog.selectedIndex >= 0)
			keys = dialog.indicators.get(dialog.selectedIndex).getParamKeys();
		String key = null;
		switch (spinner.getId()) {
		case R.id.kline_set_ma_first:
			key = "kline_set_ma1";
			break;
		case R.id.kline_set_ma_second:
			key = "kline_set_ma2";
			break;
		case R.id.kline_set_ma_third:
			key = "kline_set_ma3";
			break;
		case R.id.kline_set_ix_1:
			if (keys != null)
				key = keys.get(0);
			break;
		case R.id.kline_set_ix_2:
			if (keys != null)
				key = keys.get(1);
			break;
		case R.id.kline_set_ix_3:
			if (keys != null)
				key = keys.get(2);
			break;
		case R.id.kline_set_ix_4:
			if (keys != null)
				key = keys.get(3);
			break;
		case R.id.kline_set_ix_5:
			if (keys != null)
				key = keys.get(4);
			break;
		case R.id.kline_set_ix_6:
			if (keys != null)
				key = keys.get(5);
			break;
		}

		// The value is cut to an int and stored as text, so 12.7 is saved as "12"; spinners with
		// no key are ignored.
		if (key != null)
			WinnerApplication.getInstance().getSettings()
					.put(key, String.valueOf((int) spinner.getValue()));
	}
}
