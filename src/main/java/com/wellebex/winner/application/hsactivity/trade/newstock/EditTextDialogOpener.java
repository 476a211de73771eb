/*
 * Records the tapped edit field as the page's clickedEdit, where the date listener writes its
 * result, and then shows dialog 4.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.EditText;

class EditTextDialogOpener implements View.OnClickListener {
  final WinnerJiaoGeSqPage page;

  EditTextDialogOpener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    this.page.clickedEdit = ((EditText) view);
    this.page.showDialog(4);
  }
}
