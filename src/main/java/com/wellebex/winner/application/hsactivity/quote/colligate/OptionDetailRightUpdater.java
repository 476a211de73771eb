/*
 * Shows an option's price limits and settlement price in a ColligateOptionDetailRightView from one
 * QuoteFieldsPacket. A null packet, or one that rejects the stock's code, changes nothing. As in
 * the down view, the security type sets a static price unit, and the limit prices are divided by
 * it.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.model.StockInfo2;

import java.text.DecimalFormat;

class OptionDetailRightUpdater implements Runnable {

	private final QuoteFieldsPacket packet;
	private final ColligateOptionDetailRightView view;
	private final StockInfo2 stockData;

	OptionDetailRightUpdater(ColligateOptionDetailRightView view, QuoteFieldsPacket packet, StockInfo2 stockInfo) {
		this.view = view;
		this.packet = packet;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {
		if (packet != null && packet.setAnsCodeInfo(stockData.getCodeInfo())) {

			SimpleSecuType secuType = QuoteSimpleInitPacket
					.getInstance().getSecuType(stockData.getCodeInfo().getCodeType());
			// This priceUnit is static on ColligateOptionDetailRightView, so it applies to every
			// instance until the next known type replaces it.
			if (secuType != null) {
				ColligateOptionDetailRightView.priceUnit = secuType.priceUnit;
			}

			DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(stockData.getCodeInfo());


			packet.getOptionInfo();

			// Only the two limits are divided by priceUnit and passed through the decimal format.
			// The limits keep whatever colour the widgets already had.
			view.upLimitView.setText(format.format(packet.getUpLimit() / ColligateOptionDetailRightView.priceUnit));
			view.downLimitView.setText(format.format(packet.getDownLimit() / ColligateOptionDetailRightView.priceUnit));
			// The settlement price is shown as the packet returns it, without dividing by
			// priceUnit or formatting.
			view.settlementPriceView.setText(packet.getSettlementPrice() + "");
			view.settlementPriceView.setTextColor(0xffffffff);
		}
	}
}
