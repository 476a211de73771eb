/*
 * Runs on the UI thread after the message-list reply and sets or clears the message tab's
 * notification icon from the static hasMessages flag.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.stockwinner.nxsh.R;

class HomeNewsTabRefresher implements Runnable {
	
	final HomeNewsComponent component;

	HomeNewsTabRefresher(HomeNewsComponent component) {
		this.component = component;
	}

	@Override
	public void run() {
		if(HomeNewsComponent.hasMessages)
		{
			component.tabView.setTabIcon(component.messageTabIndex, R.drawable.xy_notification_icon);		
		}
		else
		{
			component.tabView.setTabIcon(component.messageTabIndex, null);	
		}	
	}
};
