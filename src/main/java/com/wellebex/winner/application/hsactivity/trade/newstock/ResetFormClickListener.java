/*
 * Clears the code, quantity, mail address, phone and person fields of the page; the date field and
 * the delivery selections are left as they are.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

class ResetFormClickListener implements View.OnClickListener {
  final WinnerJiaoGeSqPage page;

  ResetFormClickListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    this.page.codeEdit.setText("");
    this.page.numEdit.setText("");
    this.page.mailAddressEdit.setText("");
    this.page.phoneEdit.setText("");
    this.page.personEdit.setText("");
  }
}
