package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

/**
 * Checks the form and fills the delivery fields before asking for confirmation.
 */
class SubmitApplyClickListener implements View.OnClickListener {
  final WinnerJiaoGeSqPage page;

  SubmitApplyClickListener(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onClick(View view) {
    // Nothing happens unless validateInput passes.
    if (this.page.validateInput()) {
      // Type "01" keeps the spinner's address (selectedAddress) and blanks contract and receiver.
      // Type "02" takes the mail address, contract and receiver from the trimmed text fields. Any
      // other type keeps the old values.
      if (this.page.deliverType.equals("01")) {
        this.page.contactNo = "";
        this.page.receiver = "";
      } else if (this.page.deliverType.equals("02")) {
        this.page.expressAddress = this.page.mailAddressEdit.getText().toString().trim();
        this.page.contactNo = this.page.phoneEdit.getText().toString().trim();
        this.page.receiver = this.page.personEdit.getText().toString().trim();
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(this.page);
      builder.setTitle("提示");
      builder.setMessage("是否提交交割申请?");
      builder.setPositiveButton("确定", this.page.getPositiveButtonOnClickListener());
      builder.setNegativeButton("取消", this.page.getPositiveButtonOnClickListener());
      builder.show();
    }
  }
}
