package com.wellebex.winner.application.hsactivity.quote.kline;

import android.os.Handler;
import android.os.Message;

/**
 * Takes the indicator picked in the K-line settings (obj is its name) and shows it in the
 * indicator panel.
 */
class ChartHandler extends Handler {

	final KlineView klineView;

	ChartHandler(KlineView klineView) {
		this.klineView = klineView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof String) {
			klineView.setIndexType(klineView.indicatorIndex((String) msg.obj));
			klineView.refresh();
		}
	}
}
