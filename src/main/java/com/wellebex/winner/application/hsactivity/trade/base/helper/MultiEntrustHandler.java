package com.wellebex.winner.application.hsactivity.trade.base.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Gathers the answers of the count orders of one sell: the entrust numbers, or the error; the
 * listener gets them once every answer is in.
 */
class MultiEntrustHandler extends Handler {

	final int count;
	final SellEntrustHelper.ResultListener listener;
	private int answered;
	private String entrustNos = "";
	private String errorInfo;

	MultiEntrustHandler(int count, SellEntrustHelper.ResultListener listener) {
		super(Looper.getMainLooper());
		this.count = count;
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			errorInfo = event.getErrorInfo();
		} else {
			String no = new TradeQuery(event.getMessageBody()).getInfoByParam("entrust_no");
			entrustNos = entrustNos.length() == 0 ? no : entrustNos + "," + no;
		}
		if (++answered == count) {
			listener.onEntrustResult(entrustNos, errorInfo);
		}
	}
}
