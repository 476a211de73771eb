/*
 * Shows the reply to an apply submission in a dialog and stores the parsed reply as the page's
 * tradeQuery. The message is a success text with the serial number only when both apply_no and
 * serial_no are non-empty. Otherwise the dialog shows with an empty message. The dialog's OK
 * button uses the page's result confirm listener. The request-finished callback does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class EntrustSubmitResultHandler extends MessageHandler {

	final WinnerYuyueEntrustPage page;
	
	EntrustSubmitResultHandler(WinnerYuyueEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onRequestFinished() {
	}

	@Override
	public void onNetworkEvent(Message msg) {
		// msg.obj is cast here with no check, so every message passed in must carry an
		// INetworkEvent.
		final INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		byte[] data = networkEvent.getMessageBody();
		page.tradeQuery = new TradeQuery(data);
		String applyNo = page.tradeQuery.getInfoByParam("apply_no");
		String serialNo = page.tradeQuery.getInfoByParam("serial_no");
		String content = "";
		if (!TextUtils.isEmpty(applyNo) && !TextUtils.isEmpty(serialNo)) {
			content = "申请成功！申请编号为：" + serialNo;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(page);
		builder.setTitle("提示");
		builder.setMessage(content);
		builder.setPositiveButton("确定", page.getResultConfirmListener());
		builder.show();
	}

}
