package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code typed in the entrust form goes to the screen (a 6-digit code is looked up).
 */
class EntrustCodeWatcher implements TextWatcher {

	final BuyEntrustActivity activity;

	EntrustCodeWatcher(BuyEntrustActivity activity) {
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
		activity.onCodeChanged(s.toString().trim());
	}
}
