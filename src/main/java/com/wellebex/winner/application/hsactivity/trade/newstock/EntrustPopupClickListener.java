/*
 * Handles taps on the entrust page's title popup and on its buttons. The popup button opens the
 * popup below the shared title widget. The other two buttons close it and forward the page to
 * another screen by a route code. The stock button picks its route by account type, checked in
 * order: normal, then margin, then other. If no type matches, the popup stays open and nothing
 * happens.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.account.TradeAccountManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

class EntrustPopupClickListener implements View.OnClickListener {
	final WinnerYuyueEntrustPage page;

	EntrustPopupClickListener(WinnerYuyueEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trade_pop_button:
			// The popup is shown only if it exists and is not already showing, so repeated taps
			// don't show it again.
			if (page.popupWindow != null && !page.popupWindow.isShowing()) {
				page.popupWindow.showAsDropDown(AbstractActivity.titleWidget);
			}
			break;
		case R.id.trade_stock_button: {
			TradeAccountManager accountManager = WinnerApplication.getInstance().getTradeManager();
			if (accountManager.isNormalTrade()) {
				page.popupWindow.dismiss();
				EventTracker.forward(page,
						"1-21-4");
			} else if (accountManager.isMarginTrade()) {
				page.popupWindow.dismiss();
				EventTracker.forward(page,
						"1-21-9");
			} else if (accountManager.isOtherTrade()) {
				page.popupWindow.dismiss();
				EventTracker.forward(page,
						"1-21-24");
			}
			break;
		}
		case R.id.trade_more_button:
			page.popupWindow.dismiss();
			EventTracker.forward(page,
					"1-21-32");
			break;
		// Taps from any other view are ignored.
		default:
			break;
		}
	}
}
