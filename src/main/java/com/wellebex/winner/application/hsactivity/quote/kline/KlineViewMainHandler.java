/*
 * Dispatches messages for the K-line screen on the looper of the thread that built the handler,
 * reading and changing the screen's package-visible fields directly (buttons, head view,
 * stockInfo, klineView). Local codes carry their data in arg1 and arg2 and go to KlineViewMain or
 * its klineView. Network events are decoded by function id into packets and handed to updateKline
 * or to the kline view's setters. Function ids not listed in the switch are ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class KlineViewMainHandler extends Handler {

	/**
	 * The screen whose fields every branch reads and writes; the handler keeps no state of its
	 * own.
	 */
	final KlineViewMain klineViewMain;

	KlineViewMainHandler(KlineViewMain klineViewMain) {
		this.klineViewMain = klineViewMain;
	}

	@Override
	public void handleMessage(Message msg) {
		// Local codes 9999 to 9994 are tested before network events, so such a message never
		// reaches the function-id switch.
		if (msg.what == 9999) {
			// Passes the whole message on, so handleHeadMessage reads whatever it needs from it.
			klineViewMain.handleHeadMessage(msg);
		} else
		// 触摸分时，停止刷新实时行情
		if (msg.what == 9998) {
			klineViewMain.settingsButton.setVisibility(View.VISIBLE);
			klineViewMain.historyButton.setVisibility(View.GONE);

			// Without a received real-time packet the head is not refreshed, and only the buttons
			// and auto-refresh change. Extra info is cleared and the stored previous close is set
			// before the head gets the stock, so it draws with the latest price against that
			// close.
			if (klineViewMain.realTimePacket != null) {
				klineViewMain.stockInfo.setNewPrice(klineViewMain.realTimePacket
						.getNewPrice());
				klineViewMain.stockInfo.setPreClosePrice(klineViewMain.preClosePrice);
				klineViewMain.stockInfo.setExtraInfo(null);
				klineViewMain.headView
						.onRealTimeData(klineViewMain.stockInfo, klineViewMain.realTimePacket);
			}

			// This branch switches auto-refresh on; the 9997 branch switches it off.
			if (klineViewMain.headView != null)
				klineViewMain.headView.setAutoRefresh(true);

		} else
		// 取消触摸分时，开始刷新实时行情
		if (msg.what == 9997
				&& klineViewMain.selectedButton.getId() == klineViewMain.dayButton.getId()) {
			// Runs only while the day button is selected; with another period, a 9997 message
			// leaves the buttons and auto-refresh as they are.
			klineViewMain.settingsButton.setVisibility(View.GONE);
			klineViewMain.historyButton.setVisibility(View.VISIBLE);

			if (klineViewMain.headView != null)
				klineViewMain.headView.setAutoRefresh(false);

		} else if (msg.what == 9996) {
			// arg1 is the tapped bar's index, passed together with the current period.
			int index = msg.arg1;
			klineViewMain.klineView.onTrendTap(klineViewMain.period, index); // 收取历史近期分时
		} else if (msg.what == 9995) {
			// arg1 and arg2 are passed to restoreRights unchanged.
			klineViewMain.klineView.restoreRights(msg.arg1, msg.arg2);
		} else if (msg.what == 9994) {
			klineViewMain.klineView.applyParams();
			// postInvalidate queues the redraw, which then uses the parameters applyParams has
			// just set.
			klineViewMain.klineView.postInvalidate();
		} else if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = ((INetworkEvent) msg.obj);

			// Each case builds its packet from the raw message body; there is no default branch.
			switch (event.getFunctionId()) {
			// kline data
			case QuoteKlinePacket.FUNCTION_ID:
				QuoteKlinePacket packet = new QuoteKlinePacket(event.getMessageBody());
				klineViewMain.updateKline(packet);
				break;

			// history trend data
			case QuoteHisTrendPacket.FUNCTION_ID:
				// History trend data is applied only in selection mode. It is also dropped unless
				// it matches the current stock's code.
				if (klineViewMain.klineView.isSelecting()) {
					QuoteHisTrendPacket hisTrdPacket = new QuoteHisTrendPacket(event.getMessageBody());
					// setAnsCodeInfo returns false for a different code, and that result is the
					// test that drops the packet.
					if (hisTrdPacket.setAnsCodeInfo(klineViewMain.stockInfo.getCodeInfo()))
						klineViewMain.klineView.onTrendPacket(hisTrdPacket);
				}
				break;

			// xr data
			case QuoteSimpleXR.FUNCTION_ID:
				QuoteSimpleXR xr = new QuoteSimpleXR(event.getMessageBody());
				klineViewMain.klineView.setStockXR(xr);
				break;
			case QuoteSimpleXRHK.FUNCTION_ID:
				QuoteSimpleXRHK xrHK = new QuoteSimpleXRHK(event.getMessageBody());
				klineViewMain.klineView.setStockXRHK(xrHK);
				break;

			// A combo packet carries several sub-packets, each dispatched by type. Unknown types
			// are ignored.
			case QuoteComboPacket.FUNCTION_ID:
			{
				QuoteComboPacket comboPacket = new QuoteComboPacket(
						event.getMessageBody());
				// A combo without answer data is skipped whole; otherwise getAnsSize sets how many
				// sub-packets are read by index.
				if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
					int count = comboPacket.getAnsSize();
					for (int i = 0; i < count; i++) {
						// A null result from the factory fails every instanceof test below and is
						// skipped.
						QuotePacket subPacket = QuoteReponsePacketFactory
								.getQuotePacket(comboPacket.getAnsPacket(i));

						if (subPacket instanceof QuoteKlinePacket) {
							QuoteKlinePacket kline = (QuoteKlinePacket) subPacket;
							// Unlike the history trend case, sub-packets are not checked against
							// the current stock's code; they are applied in the order the combo
							// lists them.
							klineViewMain.updateKline(kline);
						} else if (subPacket instanceof QuoteSimpleXR) {
							QuoteSimpleXR xr2 = (QuoteSimpleXR) subPacket;
							klineViewMain.klineView.setStockXR(xr2);
						} else if (subPacket instanceof QuoteSimpleXRHK) {
							QuoteSimpleXRHK xrHK2 = (QuoteSimpleXRHK) subPacket;
							klineViewMain.klineView.setStockXRHK(xrHK2);
						}
					}
				}
			}
				break;
			}
		}
	}

}
