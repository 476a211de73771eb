/*
 * When the submit dialog is confirmed, this builds a TradeQuery from the page's fields, stores it
 * as the page's applyQuery and sends it. The common fields come straight from the edit texts.
 * Which delivery fields are added depends on deliverType, which the radio listener sets and the
 * submit click listener has already turned into address, contact and receiver values.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.account.TradeAccountManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequestSender;

class SubmitApplyConfirmListener implements DialogInterface.OnClickListener {
  final WinnerJiaoGeSqPage page;

  SubmitApplyConfirmListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The cancel button shares this listener, so only the positive button sends a request.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      TradeAccountManager accountManager = WinnerApplication.getInstance().getTradeManager();
      // Uses the first stock account for exchange type "O1", the same exchange type set on the
      // request.
      String stockAccount = accountManager.getStockAccount("O1", 0);
      accountManager.getUserInfo();
      this.page.applyQuery = new TradeQuery(103, 306);
      this.page.applyQuery.setInfoByParam("exchange_type", "O1");
      this.page.applyQuery.setInfoByParam("stock_account", stockAccount);
      this.page.applyQuery.setInfoByParam("stock_code", this.page.codeEdit.getText().toString());
      this.page.applyQuery.setInfoByParam("deliver_amount", this.page.numEdit.getText().toString());
      this.page.applyQuery.setInfoByParam("diliver_date", this.page.dateEdit.getText().toString());
      this.page.applyQuery.setInfoByParam("deliver_unit", "");
      this.page.applyQuery.setInfoByParam("deliver_type", this.page.deliverType);
      // Type "01" adds only the selected address; type "02" adds contract, express address and
      // receiver; any other type adds none of these.
      if (this.page.deliverType.equals("01")) {
        this.page.applyQuery.setInfoByParam("deliver_address", this.page.selectedAddress);
      } else if (this.page.deliverType.equals("02")) {
        this.page.applyQuery.setInfoByParam("contract", this.page.contactNo);
        this.page.applyQuery.setInfoByParam("express_address", this.page.expressAddress);
        this.page.applyQuery.setInfoByParam("receiver", this.page.receiver);
      }
      // The reply goes to page.handler.
      TradeRequestSender.send(this.page.applyQuery, this.page.handler, false);
    }
  }
}
