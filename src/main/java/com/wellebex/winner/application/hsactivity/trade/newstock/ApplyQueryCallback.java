/*
 * Receives network replies for the delivery application page and hands each network event to the
 * page's handleNetworkEvent; the request-finished hook does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class ApplyQueryCallback extends MessageHandler {
  final WinnerJiaoGeSqPage page;

  ApplyQueryCallback(WinnerJiaoGeSqPage page) {
    this.page = page;
  }

  @Override
  public void onRequestFinished() {
  }

  @Override
  public void onNetworkEvent(Message msg) {
    // Messages without an INetworkEvent payload are dropped without any feedback.
    if ((msg != null) && (msg.obj != null)
        && ((msg.obj instanceof INetworkEvent))) {
      INetworkEvent networkEvent = (INetworkEvent) msg.obj;
      this.page.handleNetworkEvent(networkEvent);
    }
  }
}
