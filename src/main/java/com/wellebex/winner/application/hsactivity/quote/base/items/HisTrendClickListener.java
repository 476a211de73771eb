/*
 * Turns the history-trend dialog's previous and next buttons into requestPage calls with -1 and
 * +1; any other view id is ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;

class HisTrendClickListener implements View.OnClickListener {
	 final HisTrendDialog dialog;

	 HisTrendClickListener(HisTrendDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.histroy_trend_prev:
			dialog.requestPage(-1);
			break;
		case R.id.histroy_trend_next:
			dialog.requestPage(1);
			break;
		}
	}
}
