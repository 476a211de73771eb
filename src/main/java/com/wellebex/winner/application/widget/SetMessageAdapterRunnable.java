package com.wellebex.winner.application.widget;

class SetMessageAdapterRunnable implements Runnable {
	final MessageEventHandler owner;
	
	SetMessageAdapterRunnable(MessageEventHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Reads messageAdapter when run, after onNetworkEvent has replaced it.
		owner.owner.setAdapter(owner.owner.messageAdapter);
	}
}
