package com.wellebex.winner.application.hsactivity.quote.kline;

import android.view.KeyEvent;
import android.view.View;

/**
 * The zoom buttons of the K-line view: id 0 (zoom_out) narrows the bars, id 1 (zoom_in) widens
 * them.
 */
class ClickListener implements View.OnClickListener {

	final KlineView klineView;

	ClickListener(KlineView klineView) {
		this.klineView = klineView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 0) {
			klineView.scrollOrZoom(KeyEvent.KEYCODE_DPAD_DOWN);
		} else if (v.getId() == 1) {
			klineView.scrollOrZoom(KeyEvent.KEYCODE_DPAD_UP);
		}
	}
}
