package com.wellebex.winner.application.widget;

/**
 * Told by HsTabView when the user selects another tab.
 */
public interface OnTabChangeListener {
	public void onTabChanged(int index);
}
