package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDynAuctionTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.AppUtil;

/**
 * The answers of the quotation detail, one after the other: the server time asks for the fields
 * and the auction ticks, the fields are bound, and the ticks redraw the screen.
 */
class QuotationNetHandler extends Handler {

	final QuotationDetailActivity activity;

	QuotationNetHandler(QuotationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			AppUtil.showToast(event.getErrorInfo());
			return;
		}
		switch (event.getFunctionId()) {
		case MacsGetSysTimePacket.FUNCTION_ID:
			activity.serverTime = new MacsGetSysTimePacket(event.getMessageBody()).getSysTime();
			activity.requestDetailFields();
			activity.requestAuctionTicks();
			break;
		case QuoteFieldsPacket.FUNCTION_ID:
			activity.bindFields(new QuoteFieldsPacket(event.getMessageBody()));
			break;
		case QuoteDynAuctionTickPacket.FUNCTION_ID:
			activity.auctionTicks = new QuoteDynAuctionTickPacket(event.getMessageBody()).getDynAuctionTicks();
			activity.refreshViews();
			break;
		default:
			break;
		}
	}
}
