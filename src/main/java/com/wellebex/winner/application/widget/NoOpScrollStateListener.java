/*
 * Default scroll listener of TabScrollView, which ignores every state change.
 */
package com.wellebex.winner.application.widget;

class NoOpScrollStateListener implements ScrollStateListener {
	final TabScrollView tabBar;
	
	NoOpScrollStateListener(TabScrollView tabBar){
		this.tabBar = tabBar;
	}
	
	@Override
	public void onScrollStateChanged(ScrollState state) {
	}

}
