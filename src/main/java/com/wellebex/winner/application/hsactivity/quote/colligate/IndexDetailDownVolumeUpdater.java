/*
 * Fills the same four volume slots and buy and sell counts of a ColligateIndexDetailDownView, this
 * time from the volume field of a QuoteFieldsPacket. The masked code type also decides the labels
 * for the third and fourth slots. Those labels are written on every run in that group, whether or
 * not any code matches. run needs view.stockInfo to be non-null, because it is dereferenced at
 * once without a check. It ends by invalidating the view.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.util.AppUtil;

class IndexDetailDownVolumeUpdater implements Runnable {
	private final QuoteFieldsPacket packet;
	private final ColligateIndexDetailDownView view;

	IndexDetailDownVolumeUpdater(ColligateIndexDetailDownView view, QuoteFieldsPacket packet) {
		this.view = view;
		this.packet = packet;
	}

	@Override
	public void run() {
		// The 0xff00 mask keeps only the high byte of the code type, so all codes with that high
		// byte share this branch.
		if ((view.stockInfo.getCodeInfo().getCodeType() & 0xff00) == 4608) {
			if (packet.setAnsCodeInfo(view.szFirstCode)) {
				view.firstVolumeView.setTextColor(0xFFF2E400);
				// A zero volume keeps the previous text; only the colour is applied.
				if (packet.getVolume() != 0) {
					view.firstVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.szSecondCode)) {
				view.secondVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.secondVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
			// In this group the third and fourth labels are literal strings, set before their
			// values so the captions match the codes tried next.
			view.thirdLabelView.setText("中小板成交");
			view.fourthLabelView.setText("创业板成交");
			if (packet.setAnsCodeInfo(view.szSmeCode)) {
				view.thirdVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.thirdVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.szGemCode)) {
				view.fourthVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.fourthVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
		}
		// The two groups are mutually exclusive, because a masked value can equal only one of the
		// two constants.
		if ((view.stockInfo.getCodeInfo().getCodeType() & 0xff00) == 4352) {
			if (packet.setAnsCodeInfo(view.shFirstCode)) {
				view.firstVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.firstVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.shSecondCode)) {
				view.secondVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.secondVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
			// This group takes its captions from string resources rather than literals.
			view.thirdLabelView.setText(R.string.goverment_loan_deal);
			view.fourthLabelView.setText(R.string.fund_deal);
			if (packet.setAnsCodeInfo(view.shBondCode)) {
				view.thirdVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.thirdVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
			if (packet.setAnsCodeInfo(view.shFundCode)) {
				view.fourthVolumeView.setTextColor(0xFFF2E400);
				if (packet.getVolume() != 0) {
					view.fourthVolumeView.setText(AppUtil.formatNumber(String.valueOf(packet.getVolume()), 2));
				}
			}
		}

		// The counts are numeric here and go through String.valueOf before formatting, unlike the
		// string getters in the amount updater.
		if (packet.setAnsCodeInfo(view.stockInfo.getCodeInfo())) {
			view.buyCountView.setText(AppUtil.formatNumber(String.valueOf(packet.getBuyCount()), 2));
			view.buyCountView.setTextColor(0xFFFF1717);
			view.sellCountView.setText(AppUtil.formatNumber(String.valueOf(packet.getSellCount()), 2));
			view.sellCountView.setTextColor(0xFF17E100);
		}
		// Invalidates on every run, even when no code matched and nothing changed.
		view.invalidate();
	}
}
