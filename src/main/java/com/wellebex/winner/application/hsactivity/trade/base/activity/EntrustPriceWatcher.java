package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The price typed in the entrust form goes to the screen (its tip and the amount it can trade).
 */
class EntrustPriceWatcher implements TextWatcher {

	final BuyEntrustActivity activity;

	EntrustPriceWatcher(BuyEntrustActivity activity) {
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
		activity.onPriceChanged(s.toString().trim());
	}
}
