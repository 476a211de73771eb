package com.wellebex.winner.application.hsactivity.base.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a number field: with type 1 it takes digits only; once the text has length
 * characters the listener gets it.
 */
public class DecimalInputWatcher implements TextWatcher {

	/** Gets the text once it is complete. */
	public interface Listener {
		void onInputComplete(String text);
	}

	private final int type;
	private final int length;
	private Listener listener;

	public DecimalInputWatcher(int type, int length) {
		this.type = type;
		this.length = length;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		for (int i = s.length() - 1; i >= 0; i--) {
			if (type == 1 && !Character.isDigit(s.charAt(i)) || i >= length) {
				s.delete(i, i + 1);
				return;
			}
		}
		if (s.length() == length && listener != null) {
			listener.onInputComplete(s.toString());
		}
	}
}
