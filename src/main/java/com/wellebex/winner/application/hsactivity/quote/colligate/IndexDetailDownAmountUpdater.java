/*
 * Fills the four volume slots and the buy and sell counts of a ColligateIndexDetailDownView from
 * one QuoteRtdAutoPacket. The high byte of the shown stock's code type selects which set of four
 * reference codes is tried: the sz* fields or the sh* fields. Each code the packet accepts through
 * setAnsCodeInfo gets its slot's colour and, when the amount is non-zero, its total deal amount.
 * Buy and sell counts follow only when the packet also accepts the shown stock's own code. A null
 * stockInfo skips all three blocks.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.util.AppUtil;

class IndexDetailDownAmountUpdater implements Runnable {
	private final QuoteRtdAutoPacket packet;
	private final ColligateIndexDetailDownView view;

	IndexDetailDownAmountUpdater(ColligateIndexDetailDownView view, QuoteRtdAutoPacket packet) {
		this.view = view;
		this.packet = packet;
	}

	@Override
	public void run() {
		// Masking with 0xff00 keeps bits 8 to 15, so codes that differ only in the low byte land
		// in the same group; for example, 4626 & 0xff00 is 4608.
		if (view.stockInfo != null && (view.stockInfo.getCodeInfo().getCodeType() & 0xff00) == 4608) {
			// Each slot is tested on its own, so a packet accepted for several codes fills several
			// slots in one run.
			if (packet.setAnsCodeInfo(view.szFirstCode)) {
				view.firstVolumeView.setTextColor(0xFFF2E400);
				// A zero amount still sets the colour but keeps the slot's previous text rather
				// than showing 0.
				if (packet.getTotalDealAmount() != 0) {
					view.firstVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.szSecondCode)) {
				view.secondVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.secondVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.szSmeCode)) {
				view.thirdVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.thirdVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.szGemCode)) {
				view.fourthVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.fourthVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
		}
		// The two masked comparisons cannot both hold, so at most one group of four codes is tried
		// per run.
		if (view.stockInfo != null && (view.stockInfo.getCodeInfo().getCodeType() & 0xff00) == 4352) {
			if (packet.setAnsCodeInfo(view.shFirstCode)) {
				view.firstVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.firstVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.shSecondCode)) {
				view.secondVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.secondVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.shBondCode)) {
				view.thirdVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.thirdVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.shFundCode)) {
				view.fourthVolumeView.setTextColor(0xFFF2E400);
				if (packet.getTotalDealAmount() != 0) {
					view.fourthVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
				}
			}
		}
		// The buy and sell counts come from the packet as strings and pass through
		// AppUtil.formatNumber with two places before display.
		if (view.stockInfo != null && packet.setAnsCodeInfo(view.stockInfo.getCodeInfo())) {
			String str1 = packet.getBuyCount1Str();
			str1 = AppUtil.formatNumber(str1, 2);
			view.buyCountView.setText(str1);
			view.buyCountView.setTextColor(0xFFFF1717);
			String str2 = packet.getSellCount1Str();
			str2 = AppUtil.formatNumber(str2, 2);
			view.sellCountView.setText(str2);
			view.sellCountView.setTextColor(0xFF17E100);
		}
	}
}
