/*
 * Applies UI commands and network responses to a KlineActivity, reading and writing its fields
 * directly. Codes 9999 to 9994 call the head, chart and view methods of the activity; any other
 * message must carry an INetworkEvent, which is decoded by function id. Combo responses are split
 * into sub-packets, and each is routed by type to the head view, the kline view or the stock info.
 * The latest real-time packet is kept so a later 9998 message can refresh the head from it.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.AppUtil;

class KlineMessageHandler extends Handler {

	/**
	 * Latest real-time sub-packet; null until one arrives, and kept across messages for the 9998
	 * branch.
	 */
	private QuoteRealTimePacket realTimePacket;
	
	final KlineActivity activity;
	
	KlineMessageHandler(KlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 9999) {
			activity.handleHeadMessage(msg);
		} else if (msg.what == 9998) {
			activity.contentView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			// Goes on only once a real-time packet exists and setAnsCodeInfo returns true for the
			// current stock's code info.
			if (realTimePacket != null) {
				if (realTimePacket.setAnsCodeInfo(activity.stockInfo.getCodeInfo())) {
					activity.stockInfo.setNewPrice(realTimePacket
							.getNewPrice());
					// Takes the activity's preClosePrice, which the fields branch fills only while
					// it is still zero.
					activity.stockInfo.setPreClosePrice(activity.preClosePrice);
					activity.stockInfo.setExtraInfo(null);
					activity.headView.onRealTimeData(activity.stockInfo, realTimePacket);
				}
			}

		} else if (msg.what == 9997) {
			// A selected bar keeps the chart shown.
		} else if (msg.what == 9996) {
			int type = msg.arg1;
			activity.klineView.onTrendTap(activity.period, type);
		} else if (msg.what == 9995) {
			activity.klineView.restoreRights(msg.arg1, msg.arg2);
		} else if (msg.what == 9994) {
			activity.klineView.applyParams();
			activity.klineView.postInvalidate();
		} else {
			if (msg.obj == null) {
				return;
			}
			if (msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				// A nonzero return code closes the progress dialog, toasts any non-empty error
				// text and returns before super.handleMessage.
				if (event.getReturnCode() != 0) {
					activity.dismissProgressDialog();
					String info = event.getErrorInfo();
					if (info != null && info.length() > 0) {
						AppUtil.showToast(info);
					}

					return;
				} else {
					if (event.getFunctionId() == QuoteComboPacket.FUNCTION_ID) {
						// Only the reply whose event id equals activity.requestEventId is applied;
						// other combo replies are dropped without closing the dialog.
						if (activity.requestEventId != event.getEventId()) {
							return;
						}
						QuoteComboPacket comboPacket = new QuoteComboPacket(
								event.getMessageBody());
						if (comboPacket != null
								&& comboPacket.getAnsDataObj() != null) {
							int packetSize = comboPacket.getAnsSize();
							// Each sub-packet is rebuilt by QuoteReponsePacketFactory and handled
							// by its runtime type; a type that matches no branch is skipped.
							for (int index = 0; index < packetSize; index++) {
								QuotePacket packet = QuoteReponsePacketFactory
										.getQuotePacket(comboPacket
												.getAnsPacket(index));
								if (packet instanceof QuoteFieldsPacket) {
									QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) packet;

									if (fieldsPacket != null
											&& fieldsPacket.getAnsDataObj() != null) {
										fieldsPacket
												.setAnsCodeInfo(activity.stockInfo
														.getCodeInfo());
										activity.stockInfo
												.setStockName(fieldsPacket
														.getStockName());

										// The first nonzero previous close sticks in
										// activity.preClosePrice, while stockInfo takes the value
										// from every fields packet.
										if (AppUtil.isZero(activity.preClosePrice)) {
											activity.preClosePrice = fieldsPacket
													.getPreClosePrice();
										}
										activity.stockInfo
												.setPreClosePrice(fieldsPacket
														.getPreClosePrice());
										activity.updateTitle();
									}
									// The head view gets fields only when showHead is set; the
									// kline view always gets them.
									if (activity.showHead)
										activity.headView.onFieldsData(
												activity.stockInfo, fieldsPacket);
									activity.klineView.onFieldsData(
											activity.stockInfo, fieldsPacket);
								} else if (packet instanceof QuoteKlinePacket) {
									// suspended holds suspendOnLoad only while updateKline applies
									// the packet, then drops back to false before the redraw.
									activity.suspended = activity.suspendOnLoad;
									activity.klineView.setSuspended(activity.suspended);
									QuoteKlinePacket kPacket = (QuoteKlinePacket) packet;
									activity.updateKline(kPacket);
									activity.suspended = false;
									activity.klineView.setSuspended(activity.suspended);
									activity.klineView.postInvalidate();
								} else if (packet instanceof QuoteRealTimePacket) {
									// Stored before the checks below, so the 9998 branch always
									// works from the newest real-time packet and runs the
									// code-info check again itself.
									realTimePacket = (QuoteRealTimePacket) packet;

									if (realTimePacket != null
											&& realTimePacket
													.getAnsDataObj() != null
											&& realTimePacket
													.setAnsCodeInfo(activity.stockInfo
															.getCodeInfo())) {
										activity.stockInfo
												.setNewPrice(realTimePacket
														.getNewPrice());
										activity.stockInfo.setExtraInfo(null);
										if (activity.showHead)
											activity.headView.onRealTimeData(
													activity.stockInfo, realTimePacket);
									}
								} else if (packet instanceof QuoteSimpleXR) {
									activity.klineView.setStockXR((QuoteSimpleXR) packet);
								} else if (packet instanceof QuoteSimpleXRHK) {
									activity.klineView.setStockXRHK((QuoteSimpleXRHK) packet);
								} else if (packet != null && packet.getFunctionId() == 518) {
									activity.autoRefresh = false;
								}
							}
						}

						// Closes the dialog once the whole combo has been processed, including a
						// combo that carried no answer data.
						activity.dismissProgressDialog();
					} else if (event.getFunctionId() == QuoteKlinePacket.FUNCTION_ID) {
						activity.suspended = activity.suspendOnLoad;
						activity.klineView.setSuspended(activity.suspended);
						QuoteKlinePacket kPacket = new QuoteKlinePacket(
								event.getMessageBody());

						activity.updateKline(kPacket);

						activity.suspended = false;
						activity.klineView.setSuspended(activity.suspended);
						activity.klineView.postInvalidate();
					} else if (event.getFunctionId() == QuoteHisTrendPacket.FUNCTION_ID) {
						// Trend replies are used only while the kline view is selecting; otherwise
						// they are ignored and the dialog is left as it is.
						if (activity.klineView.isSelecting()) {
							QuoteHisTrendPacket trendPkg = new QuoteHisTrendPacket(
									event.getMessageBody());
							if (trendPkg.setAnsCodeInfo(activity.stockInfo
									.getCodeInfo())) {
								activity.klineView.onTrendPacket(trendPkg);
							}
							activity.dismissProgressDialog();
						}
					} else if (event.getFunctionId() == QuoteSimpleXR.FUNCTION_ID) {
						QuoteSimpleXR xr = new QuoteSimpleXR(
								event.getMessageBody());
						activity.klineView.setStockXR(xr);
						activity.dismissProgressDialog();
					} else if (event.getFunctionId() == QuoteSimpleXRHK.FUNCTION_ID) {
						QuoteSimpleXRHK xrHK = new QuoteSimpleXRHK(
								event.getMessageBody());
						activity.klineView.setStockXRHK(xrHK);
						activity.dismissProgressDialog();
					}
				}

			}
		}
		// Reached after command codes and successful events; the early returns above skip it.
		super.handleMessage(msg);
	}

	
}
