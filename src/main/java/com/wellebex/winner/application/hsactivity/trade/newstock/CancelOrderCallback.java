/*
 * Handles the reply to a cancel-order request: it parses the message body into a TradeQuery,
 * stores it as the activity's queryResult, and then shows a dialog that reports success or
 * failure. The dialog's OK button uses the activity's result listener.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class CancelOrderCallback extends MessageHandler {
  final STJiaoGeApplyQuery activity;

  CancelOrderCallback(STJiaoGeApplyQuery activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestFinished() {
  }

  @Override
  public void onNetworkEvent(Message msg) {
    INetworkEvent event = INetworkEvent.class.cast(msg.obj);
    byte[] messageBody = event.getMessageBody();
    this.activity.queryResult = new TradeQuery(messageBody);
    String message;
    // Only error number "0" counts as success; any other value shows the failure text.
    if (this.activity.queryResult.getErrorNo().equals("0")) {
      message = "撤单委托提交成功！";
    } else {
      message = "撤单委托提交失败！";
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setTitle("提示");
    builder.setMessage(message);
    builder.setPositiveButton("确定", this.activity.getResultDialogListener());
    builder.show();
  }
}
