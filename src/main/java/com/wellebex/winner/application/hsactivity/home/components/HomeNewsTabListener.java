/*
 * Stores the picked tab index, then calls updateListVisibility, which clears the adapters and
 * shows the view for that tab's type.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.OnTabChangeListener;

class HomeNewsTabListener implements OnTabChangeListener {
	
	final HomeNewsComponent component;

	HomeNewsTabListener(HomeNewsComponent component) {
		this.component = component;
	}

	@Override
	public void onTabChanged(int i) {
		component.currentTabIndex = i;
		component.updateListVisibility();
	}
}
