package com.wellebex.winner.application.hsactivity.base.callback;

import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

/**
 * Told when the user changes the value of a NumberSpinner.
 */
public interface OnSpinnerValueChangedListener {

	public void onValueChanged(NumberSpinner spinner);
}
