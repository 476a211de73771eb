/*
 * Shows an option's underlying name and code, option unit, exercise price and dates in a
 * ColligateOptionDetailDownView. The data comes from the OptionInfo in one QuoteFieldsPacket.
 * Nothing changes unless the packet accepts the view's stock code. When the security type is
 * known, run first refreshes the static price unit, then formats the exercise price with it.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.ColorUtil;

import java.text.DecimalFormat;

class OptionDetailDownUpdater implements Runnable {

	private final QuoteFieldsPacket packet;
	private final StockInfo2 stockData;
	private final ColligateOptionDetailDownView view;

	OptionDetailDownUpdater(ColligateOptionDetailDownView view, QuoteFieldsPacket packet, StockInfo2 stockInfo) {
		this.view = view;
		this.packet = packet;
		this.stockData = stockInfo;
	}

	@Override
	public void run() {
		if (packet.setAnsCodeInfo(view.stockInfo.getCodeInfo())) {

			// The security type is looked up by the constructor stock's code type. When one is
			// found, its priceUnit replaces the static field shared by every
			// ColligateOptionDetailDownView. When none is found, the last stored unit stays.
			SimpleSecuType secuType = QuoteSimpleInitPacket
					.getInstance().getSecuType(stockData.getCodeInfo().getCodeType());
			if (secuType != null) {
				ColligateOptionDetailDownView.priceUnit = secuType.priceUnit;
			}

			// The format follows the view's stock code info, which can differ from the stockData
			// used for the security-type lookup.
			DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(view.stockInfo.getCodeInfo());

			// run needs getOptionInfo to be non-null, because its getters are called at once.
			OptionInfo opinfo = packet.getOptionInfo();

			view.underlyingNameView.setText(opinfo.getUnderlyingSecurityName());
			view.underlyingNameView.setTextColor(0xFFF2E400);
			view.underlyingCodeView.setText(opinfo.getUnderlyingSecurityCode());
			view.underlyingCodeView.setTextColor(0xFFF2E400);
			view.optionUnitView.setText(opinfo.getOptionUnit() + "");
			view.optionUnitView.setTextColor(0xFFF2E400);
			// The text and the colour both take the exercise price divided by priceUnit; the colour
			// compares it with the previous close.
			view.exercisePriceView.setText(format.format(opinfo.getExercisePrice() / ColligateOptionDetailDownView.priceUnit));
			view.exercisePriceView.setTextColor(ColorUtil.getPriceColor(opinfo
					.getExercisePrice() / ColligateOptionDetailDownView.priceUnit, view.stockInfo.getPreClosePrice()));
			// Both dates are shown through string concatenation, with no date formatting.
			view.exerciseDateView.setText(opinfo.getOptionExerciseDate() + "");
			view.exerciseDateView.setTextColor(0xFFF2E400);
			view.expireDateView.setText(opinfo.getOptionExpireDate() + "");
			view.expireDateView.setTextColor(0xFFF2E400);
		}
	}
}
