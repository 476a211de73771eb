/*
 * Applies one real-time quote push to a ChengjiaomingxiView: it updates the stock's latest price
 * and, when the total deal amount has changed since the last push, appends a TickEntry for the new
 * trade and redraws. The view's totalDealAmount, handAmount, lastBuyPrice and lastSellPrice carry
 * state between pushes, so each push is judged against the one before it.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.util.ColorUtil;

class RtdUpdateTask implements Runnable {

	@Override
	public void run() {
		// green unless the price checks below say otherwise
		int trend = -15212288;
		// Only a packet that accepts the stock's code info is applied; otherwise nothing changes.
		if (packet.setAnsCodeInfo(view.stockInfo.getCodeInfo())) {
			view.stockInfo.setNewPrice(packet.getNewPrice());

			view.stockInfo.setExtraInfo(null);

			if (packet == null || view.displayMode == 2) {
				return;
			}
			// The first push only records the total, and a push whose total has not changed adds
			// no row.
			if (view.totalDealAmount == packet.getTotalDealAmount()
					|| view.totalDealAmount == 0) {
				if (view.totalDealAmount == 0) {
					view.totalDealAmount = packet.getTotalDealAmount();
				}
				return;
			}

			if (view.handAmount == 0) {
				view.handAmount = packet.getPerHandAmount();
			}
			// A row is added only when the current volume divided by the hand size is greater than
			// zero.
			if (packet
					.getCurrent()
					/ view.handAmount > 0) {
				int mins = view
						.convertMinute(packet.getMinute());
				String vol = String.valueOf((int) (packet
						.getCurrent() / view.handAmount));

				// With no sell price seen yet the default trend stays. With no buy price, or a new
				// price at or above the last ask, it becomes the other value. At or below the last
				// bid it stays, and otherwise it comes from getTrendColor.
				if (view.lastSellPrice != 0) {
					if (view.lastBuyPrice == 0) {
						trend = -59625;
					} else if (packet
							.getNewPrice() >= view.lastSellPrice) {
						trend = -59625;
					} else if (packet
							.getNewPrice() <= view.lastBuyPrice) {

					} else {
						trend = view.getTrendColor(
								packet.getNewPrice(),
								packet.getSellPrice());
					}
				}

				int priceColor = ColorUtil.getPriceColor(packet.getNewPrice(),
						view.preClosePrice);
				view.mingXiList.add(new TickEntry(mins,
						packet.getNewPriceStr(), vol, trend,
						priceColor));
			}
			// The bid and ask of a push with volume become the reference for the next push.
			if (packet.getCurrent() > 0) {
				view.lastBuyPrice = packet.getBuyPrice(1);
				view.lastSellPrice = packet.getSellPrice1();
			}

			view.totalDealAmount = packet.getTotalDealAmount();
			view.updateDisplay();
			view.invalidate();
		}
	}

	RtdUpdateTask(ChengjiaomingxiView view, QuoteRtdAutoPacket packet) {
		this.view = view;
		this.packet = packet;
	}

	final ChengjiaomingxiView view;
	final QuoteRtdAutoPacket packet;
}
