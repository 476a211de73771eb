package com.wellebex.winner.application.widget;

import android.widget.CheckBox;

/**
 * The views of one CheckBoxAdapter row, kept as the row's tag.
 */
class CheckBoxHolder {
	CheckBox checkBox;
}
