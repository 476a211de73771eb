/*
 * Handles a quote-fields reply for IndexWidgetSetting, sharing its package fields. When a search
 * is pending, the first asked code the reply answers is inserted at the edited row, and a toast is
 * shown if none is answered. The search list is then emptied, and the rows the reply covers are
 * named before the list redraws.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.MessageHandler;

/**
 * Answers (1039) name the rows of the index settings, and one to a search adds the code found.
 */
class IndexFieldsHandler extends MessageHandler {

	final IndexWidgetSetting setting;

	IndexFieldsHandler(IndexWidgetSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onNetworkEvent(Message msg) {
		QuoteFieldsPacket packet = new QuoteFieldsPacket(((INetworkEvent) msg.obj).getMessageBody());
		// notFound starts true only while a search is pending. A reply to the first naming
		// request, sent while searchCodes is empty, shows no toast.
		boolean notFound = !setting.searchCodes.isEmpty();
		for (CodeInfo codeInfo : setting.searchCodes) {
			if (packet.setAnsCodeInfo(codeInfo)) {
				StockInfo2 stockInfo = new StockInfo2();
				stockInfo.setCodeInfo(codeInfo);
				setting.adapter.insertItem(stockInfo, setting.editingPosition);
				notFound = false;
				setting.closeMySoftKeyBoard();
				break;
			}
		}
		if (notFound) {
			AppUtil.showToast("无此代码");
		}
		setting.searchCodes.clear();
		for (StockInfo2 stockInfo : setting.stockItems) {
			if (packet.setAnsCodeInfo(stockInfo.getCodeInfo())) {
				stockInfo.setStockName(packet.getStockName());
			}
		}
		setting.adapter.notifyDataSetChanged();
	}
}
