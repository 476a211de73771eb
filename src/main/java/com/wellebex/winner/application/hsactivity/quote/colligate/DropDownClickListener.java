package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

/**
 * The head's drop-down arrow opens or closes the popup with the further figures.
 */
class DropDownClickListener implements View.OnClickListener {

	final ColligateHeadView head;

	DropDownClickListener(ColligateHeadView head) {
		this.head = head;
	}

	@Override
	public void onClick(View v) {
		head.onClick(v);
	}
}
