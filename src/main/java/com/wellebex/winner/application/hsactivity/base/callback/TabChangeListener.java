package com.wellebex.winner.application.hsactivity.base.callback;

import android.view.View;

/**
 * Asked by TabScrollView when a tab is clicked.
 */
public interface TabChangeListener {
	/**
	 * @param tab the clicked tab, tagged with its Integer index
	 * @return true to move the highlight to the clicked tab
	 */
	public boolean onTabClicked(View tab);
}
