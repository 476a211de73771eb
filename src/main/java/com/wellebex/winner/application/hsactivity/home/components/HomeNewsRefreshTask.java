/*
 * Posted through runOnUiThread so the component's refreshCurrent runs on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.home.components;

class HomeNewsRefreshTask implements Runnable {

	final HomeNewsComponent component;

	HomeNewsRefreshTask(HomeNewsComponent component) {
		this.component = component;
	}

	@Override
	public void run() {
		component.refreshCurrent();
	}
};
