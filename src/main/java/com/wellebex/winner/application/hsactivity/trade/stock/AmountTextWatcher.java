package com.wellebex.winner.application.hsactivity.trade.stock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount of FundMergeActivity a whole number of shares without a leading zero.
 */
class AmountTextWatcher implements TextWatcher {
	final FundMergeActivity activity;

	AmountTextWatcher(FundMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, "05" becomes "5".
		if (s.length() > 1 && s.charAt(0) == '0') {
			s.delete(0, 1);
		}
	}
}
