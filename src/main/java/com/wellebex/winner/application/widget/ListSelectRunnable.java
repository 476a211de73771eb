/*
 * Scrolls the inner list of an HListView to a stored position after taking touch focus; position 0
 * and negative positions do nothing.
 */
package com.wellebex.winner.application.widget;

class ListSelectRunnable implements Runnable {
	final HListView list;
	final int position;
	
	ListSelectRunnable(HListView list, int position){
		this.list = list;
		this.position = position;
	}
	
	@Override
	public void run() {
		if (position > 0) {
			list.listView.requestFocusFromTouch();
			list.listView.setSelection(position);
		}
	}
}
