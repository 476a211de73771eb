/*
 * Installs the owner's alternateAdapter, read when this runs, as its list adapter.
 */
package com.wellebex.winner.application.widget;

class SetAlternateAdapterRunnable implements Runnable {
	final InfoSerialsListView owner;
	
	SetAlternateAdapterRunnable(InfoSerialsListView owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.setAdapter(owner.alternateAdapter);
	}
}
