/*
 * Reads the answer to a cancel request and shows it in a dialog. Its OK button gets the page's
 * dialog listener, which handles what follows.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Shows the outcome of a cancel request: success for error number "0", else the server's text.
 */
class YuyueCancelHeadHandler extends MessageHandler {
	final WinnerYuyueCancelPage page;

	YuyueCancelHeadHandler(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onNetworkEvent(Message msg) {
		// The answer body is parsed into a TradeQuery so its error fields can be read.
		TradeQuery result = new TradeQuery(((INetworkEvent) msg.obj).getMessageBody());
		// The literal comes first, so a missing error number counts as a failure and shows the
		// error text.
		String message = "0".equals(result.getErrorNo()) ? "撤销申请提交成功！" : result.getErrorInfo();
		AlertDialog.Builder builder = new AlertDialog.Builder(page);
		builder.setTitle("提示");
		builder.setMessage(message);
		// Only a positive button is added, so the dialog closes only through the page's listener.
		builder.setPositiveButton("确定", page.createDialogClickListener());
		builder.show();
	}
}
