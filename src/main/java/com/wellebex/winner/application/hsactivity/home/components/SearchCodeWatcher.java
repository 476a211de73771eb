package com.wellebex.winner.application.hsactivity.home.components;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A code of 6 digits typed on the stock keyboard is searched for.
 */
class SearchCodeWatcher implements TextWatcher {

	final IndexWidgetSetting setting;

	SearchCodeWatcher(IndexWidgetSetting setting) {
		this.setting = setting;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (s.length() == 6) {
			setting.search(s.toString());
		}
	}
}
