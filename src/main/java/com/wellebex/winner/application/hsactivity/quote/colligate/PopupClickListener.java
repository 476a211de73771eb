package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

/**
 * A tap on the open popup closes it and turns the arrow down again.
 */
class PopupClickListener implements View.OnClickListener {

	final ColligateHeadView head;

	PopupClickListener(ColligateHeadView head) {
		this.head = head;
	}

	@Override
	public void onClick(View v) {
		head.popupWindow.dismiss();
		head.dropDownView.setImageResource(R.drawable.drag_down);
	}
}
