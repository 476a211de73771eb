/*
 * Shows an option's turnover, volume, average price and pre-settlement price in a
 * ColligateOptionDetailRightView from one real-time packet. A null packet, or one that rejects the
 * stock's code, changes nothing. The average price is derived from turnover, volume and the option
 * hand. It falls back to "--" when it cannot be shown.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.text.DecimalFormat;

class OptionDetailTurnoverUpdater implements Runnable {

	private final QuoteRealTimePacket packet;
	private final StockInfo2 stockData;
	private final ColligateOptionDetailRightView view;

	OptionDetailTurnoverUpdater(ColligateOptionDetailRightView view, QuoteRealTimePacket packet, StockInfo2 stockInfo) {
		this.view = view;
		this.packet = packet;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {
		if (packet != null && packet.setAnsCodeInfo(stockData.getCodeInfo())) {
			// The decimal format is used only for the average price. Turnover is cast to long,
			// dropping any fraction, before formatNumber.
			DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo());
			// totalAmountOfMoney
			// totalDealAmount
			// totalAmountOfMoney/totalDealAmount
			view.turnoverView.setText(AppUtil.formatNumber(String.valueOf((long) packet.getTotalAmountOfMoney()), 2));
			view.turnoverView.setTextColor(0xFFF2E400);
			view.volumeView.setText(
					AppUtil.formatNumber(packet.getTotalDealAmountStr(), 2));
			view.volumeView.setTextColor(0xFFF2E400);

			// The average is money divided by volume divided by the option hand; for example,
			// 50,000 over 100 over 10 gives 50.
			int optionHand = packet.getOptionHand();
			float avgPrice = packet.getTotalAmountOfMoney()
					/ packet.getTotalDealAmount() / optionHand;

			// Shows "--" in white when AppUtil.isInvalidNumber rejects the average or the volume
			// is not positive. Otherwise the average is coloured against the previous close.
			if (!AppUtil.isInvalidNumber(avgPrice) && packet.getTotalDealAmount() > 0) {
				view.avgPriceView.setText(format.format(avgPrice));
				view.avgPriceView.setTextColor(ColorUtil.getPriceColor(avgPrice, stockData.getPreClosePrice()));
			} else {
				view.avgPriceView.setText("--");
				view.avgPriceView.setTextColor(0xFFffffff);
			}

			// preSettlementPrice
			view.preSettlementPriceView.setText(packet.getPreSettlementPrice() + "");
			view.preSettlementPriceView.setTextColor(0xffffffff);
		}
	}
}
