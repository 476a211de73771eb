/*
 * Pages through messages: flag 1 shows the next and -1 the previous, kept within 0 to rowCount
 * minus 1, so with 5 rows index 4 stays put on 1. The nav buttons refresh on every call.
 */
package com.wellebex.winner.application.widget;

import com.wellebex.winner.application.hsactivity.message.PageTurnListener;

class MessageNavListener implements PageTurnListener{
	final HomeMessageListView owner;
	
	MessageNavListener(HomeMessageListView owner){
		this.owner = owner;
	}

	@Override
	public void onPageTurn(int flag) {
		if (1 == flag) {
			if (owner.currentIndex < owner.msgListQuery.getRowCount() - 1) {
				owner.showMessage(++owner.currentIndex);
			}
		} else if (-1 == flag) {
			if (owner.currentIndex > 0) {
				owner.showMessage(--owner.currentIndex);
			}
		}
		owner.updateNavButtons();
	}
	
}
