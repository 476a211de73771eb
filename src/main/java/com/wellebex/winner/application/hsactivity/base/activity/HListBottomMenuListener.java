package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.menu.BottomMenuItem;

/**
 * Hands a click on a bottom menu button, with the item it carries, to the H-list screen.
 */
class HListBottomMenuListener implements View.OnClickListener {

	final AbstractSinglePageHListActivity activity;

	HListBottomMenuListener(AbstractSinglePageHListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onMyButtomMenuItemClicked(v, (BottomMenuItem) v.getTag());
	}
}
