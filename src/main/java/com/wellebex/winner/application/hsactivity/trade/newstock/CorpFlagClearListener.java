/*
 * On any dialog button, resets the logged-in user's corp_valid_flag to "0" and then forwards to
 * screen "1-21-4-3" with trade_is_buy_key set to true.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.EventTracker;

class CorpFlagClearListener implements DialogInterface.OnClickListener {
  final StockOtherFunctionActivity activity;

  CorpFlagClearListener(StockOtherFunctionActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    // The flag is written only while a trade session is logged in; the forward happens either way.
    if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
      WinnerApplication.getInstance().getTradeManager().getUserInfo().put("corp_valid_flag", "0");
    }
    Intent intent = new Intent();
    intent.putExtra("trade_is_buy_key", true);
    EventTracker.forward(this.activity, "1-21-4-3", intent);
  }
}
