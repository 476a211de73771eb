/*
 * Dialog button listener that empties the page's quantity field when the positive button is
 * pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

class ClearInputDialogListener implements DialogInterface.OnClickListener {
  final WinnerJiaoGeSqPage page;

  ClearInputDialogListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Other buttons leave the field as it is.
    if (which == DialogInterface.BUTTON_POSITIVE)
      this.page.numEdit.setText("");
  }
}
