/*
 * Handles the title-bar menu of the delivery application page. The popup button shows a drop-down
 * menu under the title widget, while the stock and more buttons dismiss that menu and forward to
 * another screen.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.account.TradeAccountManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.EventTracker;

class JiaoGeSqMenuClickListener implements View.OnClickListener {
  final WinnerJiaoGeSqPage page;

  JiaoGeSqMenuClickListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    // The target depends on the account type, tested in the order stock, margin, option; if none
    // matches, the popup stays open and nothing happens.
    case R.id.trade_stock_button:
      TradeAccountManager manager = WinnerApplication.getInstance().getTradeManager();
      if (manager.isStockTrade()) {
        this.page.popupWindow.dismiss();
        EventTracker.forward(this.page, "1-21-4");
      } else if (manager.isMarginTrade()) {
        this.page.popupWindow.dismiss();
        EventTracker.forward(this.page, "1-21-9");
      } else if (manager.isOptionTrade()) {
        this.page.popupWindow.dismiss();
        EventTracker.forward(this.page, "1-21-24");
      }
      break;
    case R.id.trade_more_button:
      this.page.popupWindow.dismiss();
      EventTracker.forward(this.page, "1-21-32");

      break;
    case R.id.trade_pop_button:
      // The popup is shown only when it exists and is not already showing, so repeated taps do not
      // show it again.
      if ((this.page.popupWindow == null) || (this.page.popupWindow.isShowing()))
        break;
      this.page.popupWindow.showAsDropDown(AbstractActivity.titleWidget);
    }
  }
}
