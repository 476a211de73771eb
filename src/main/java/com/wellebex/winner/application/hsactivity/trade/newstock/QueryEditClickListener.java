/*
 * Records the tapped view, which must be an EditText, as the page's clickedEdit before showing
 * dialog id 4, so that QueryDateSetListener knows which field to fill.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.EditText;

class QueryEditClickListener implements View.OnClickListener {
	
	final WinnerYuyueQueryPage page;
	
	QueryEditClickListener(WinnerYuyueQueryPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.clickedEdit = (EditText) v;
		page.showDialog(4);
	}

}
