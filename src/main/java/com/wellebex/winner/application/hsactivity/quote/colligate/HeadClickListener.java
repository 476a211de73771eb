package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

/**
 * The head's previous and next buttons: they walk the stock list the screen was opened from.
 */
class HeadClickListener implements View.OnClickListener {

	final ColligateHeadView head;

	HeadClickListener(ColligateHeadView head) {
		this.head = head;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.previous_button) {
			head.showPreviousStock();
		} else if (v.getId() == R.id.next_button) {
			head.showNextStock();
		}
	}
}
