/*
 * Told each scroll state the tab bar reports: drag, fling or idle.
 */
package com.wellebex.winner.application.widget;

public interface ScrollStateListener {
	public void onScrollStateChanged(ScrollState state);
}
