/*
 * Makes a tapped row the owner's current message, moves msgListQuery to that row and shows it, so
 * paging continues from there.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener{
	final HomeMessageListView owner;
	
	MessageItemClickListener(HomeMessageListView owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
		owner.currentIndex = index;
		owner.msgListQuery.setIndex(owner.currentIndex);
		owner.showMessage(index);
	}
}
