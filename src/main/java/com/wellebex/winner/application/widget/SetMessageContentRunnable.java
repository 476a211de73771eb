/*
 * Shows a captured message text in the content view of the list view behind the given event
 * handler.
 */
package com.wellebex.winner.application.widget;

class SetMessageContentRunnable implements Runnable {
	final MessageEventHandler owner;
	final String content;
	
	SetMessageContentRunnable(MessageEventHandler owner, String content){
		this.owner = owner;
		this.content = content;
	}
	
	@Override
	public void run() {
		owner.owner.contentView.showContent(content);
	}
}
