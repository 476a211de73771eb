/*
 * Links network callbacks to the bank transfer screen: a finished request dismisses the activity's
 * progress dialog, and each network message goes to a BankTransferResultRunnable run on the UI
 * thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.winner.util.MessageHandler;

class UiMessageHandlerImpl extends MessageHandler {
    final BankSecuritiesActivity activity;

    UiMessageHandlerImpl(BankSecuritiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onNetworkEvent(Message msg) {
        this.activity.runOnUiThread(new BankTransferResultRunnable(this, msg));
    }
}
