/*
 * Installs the owner's infoAdapter, read when this runs, as its list adapter.
 */
package com.wellebex.winner.application.widget;

class SetInfoAdapterRunnable implements Runnable {
	final InfoSerialsListView owner;
	
	SetInfoAdapterRunnable(InfoSerialsListView owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.setAdapter(owner.infoAdapter);
	}
}
