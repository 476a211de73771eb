/*
 * Runs on the looper of the thread that created it, and reads the stock from the static
 * StockDetailView.stockInfo, which it also updates. Failed answers and other function ids are
 * dropped silently. A combo's sub-packets are taken in order, and each goes to the head view, the
 * detail view or both.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.model.StockInfo2;

/**
 * The answer to refreshQuote (36862: fields, real-time data and trend of the stock): the fields
 * give the stock its name and previous close, then each part goes to the head and the pages.
 * An answer for another stock than the one shown is dropped.
 */
class StockDetailHandler extends Handler {

	final StockDetailActivity activity;

	StockDetailHandler(StockDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0 || event.getFunctionId() != QuoteComboPacket.FUNCTION_ID) {
			return;
		}
		// The field is static and shared, so the name and previous close written below are seen by
		// any code that reads it.
		StockInfo2 stock = StockDetailView.stockInfo;
		QuoteComboPacket combo = new QuoteComboPacket(event.getMessageBody());
		for (int i = 0; i < combo.getAnsSize(); i++) {
			QuotePacket packet = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(i));
			// A null packet from the factory is skipped before setAnsCodeInfo is called on it.
			if (packet == null || !packet.setAnsCodeInfo(stock.getCodeInfo())) {
				continue;
			}
			if (packet instanceof QuoteFieldsPacket) {
				QuoteFieldsPacket fields = (QuoteFieldsPacket) packet;
				// The stock is updated before the head gets it, so the head sees the new name and
				// close; a real-time sub-packet earlier in the same combo was handled with the old
				// values.
				stock.setStockName(fields.getStockName());
				stock.setPreClosePrice(fields.getPreClosePrice());
				stock.setExtraInfo(null);
				activity.headView.setStockInfo(stock);
				activity.headView.onFieldsData(stock, fields);
				activity.detailView.onFieldsUpdate(fields);
			} else if (packet instanceof QuoteRealTimePacket) {
				activity.headView.onRealTimeData(stock, (QuoteRealTimePacket) packet);
				activity.detailView.onRealTimeData((QuoteRealTimePacket) packet);
			} else if (packet instanceof QuoteTrendAbstractPacket) {
				// Trend data reaches only the detail view.
				activity.detailView.onTrendData((QuoteTrendAbstractPacket) packet);
			}
		}
	}
}
