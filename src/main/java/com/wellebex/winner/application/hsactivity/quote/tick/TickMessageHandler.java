/*
 * Runs on the handler's thread and turns network events into updates on a ChengjiaomingxiActivity.
 * Messages whose obj is not an INetworkEvent are ignored, and an event with return code 1 shows
 * its error text. Otherwise the body is decoded by function id: tick replies go to the activity's
 * parse methods, and combo replies are split into sub-packets that update the stock's name,
 * previous close, hand size, latest price and ticks. The progress dialog is dismissed after every
 * INetworkEvent, whether it failed, had no body or was parsed.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.AppUtil;

class TickMessageHandler extends Handler {
	private static final String TAG = "ChengjiaomingxiView";

	final ChengjiaomingxiActivity activity;

	TickMessageHandler(ChengjiaomingxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		} else {
			final INetworkEvent event = (INetworkEvent) msg.obj;

			if (event.getReturnCode() == 1) {
				AppUtil.showToast(event.getErrorInfo());
			} else {
				// A reply without a body closes the progress dialog and is dropped.
				if (event.getMessageBody() == null) {
					activity.dismissProgressDialog();
					return;
				}
				// Function ids other than the three below are ignored.
				switch (event.getFunctionId()) {
				case QuoteCurrDayTickQueryPacket.FUNCTION_ID:
					QuoteCurrDayTickQueryPacket packet = new QuoteCurrDayTickQueryPacket(
							event.getMessageBody());
					activity.parseCurrDayTickPacket(packet);
					break;
				case QuoteLimitTickPacket.FUNCTION_ID:
					QuoteLimitTickPacket packetLimit = new QuoteLimitTickPacket(
							event.getMessageBody());
					activity.parseLimitTickPacket(packetLimit);
					break;
				// A combo reply bundles several answers; each one is rebuilt through
				// QuoteReponsePacketFactory and handled by its type, in the order it appears.
				case QuoteComboPacket.FUNCTION_ID:
					QuoteComboPacket comboPacket = new QuoteComboPacket(
							event.getMessageBody());
					if (comboPacket != null
							&& comboPacket.getAnsDataObj() != null) {

						int count = comboPacket.getAnsSize();
						Log.d(TAG, "comboPacket.size=" + count);
						for (int i = 0; i < count; i++) {
							QuotePacket quotePacket = QuoteReponsePacketFactory
									.getQuotePacket(comboPacket.getAnsPacket(i));
							// Field data fills in the stock's name and previous close and the hand
							// size, which is also passed to the tick view before the activity
							// refreshes its stock display.
							if (quotePacket instanceof QuoteFieldsPacket) {
								QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
								if (fieldsPacket == null
										|| null == fieldsPacket.getAnsDataObj())
									continue;
								fieldsPacket.setAnsCodeInfo(activity.stockInfo.getCodeInfo());
								activity.stockInfo.setStockName(fieldsPacket
										.getStockName());
								activity.stockInfo.setPreClosePrice(fieldsPacket.getPreClosePrice());
								activity.hand = fieldsPacket.getHand();
								activity.tickView.setHand(activity.hand);
								Log.d(TAG, "QuoteFieldsPacket != null");


								activity.updateStockInfo();
							} else if (quotePacket instanceof QuoteRealTimePacket) {
								QuoteRealTimePacket realTimePacket = (QuoteRealTimePacket) quotePacket;

								if (realTimePacket == null
										|| realTimePacket.getAnsDataObj() == null)
									continue;

								// The latest price is applied only when the packet accepts the
								// stock's code info, and extra info is cleared along with it.
								if (realTimePacket
										.setAnsCodeInfo(activity.stockInfo
												.getCodeInfo())) {
									activity.stockInfo.setNewPrice(realTimePacket
											.getNewPrice());

									activity.stockInfo.setExtraInfo(null);
								}

							} else if (quotePacket instanceof QuoteLimitTickPacket) {
								QuoteLimitTickPacket limitTickPacket = (QuoteLimitTickPacket) quotePacket;
								activity.parseLimitTickPacket(limitTickPacket);
							} else if (quotePacket instanceof QuoteCurrDayTickQueryPacket) {
								QuoteCurrDayTickQueryPacket currDayTickQueryPacket = (QuoteCurrDayTickQueryPacket) quotePacket;
								activity.parseCurrDayTickPacket(currDayTickQueryPacket);
							}
						}
					}

					break;
				default:
					break;
				}
			}
			activity.dismissProgressDialog();
		}
	}

}
