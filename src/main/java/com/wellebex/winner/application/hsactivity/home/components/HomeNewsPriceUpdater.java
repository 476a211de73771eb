/*
 * Applies one pushed quote to the component's stocks on the UI thread: each stock whose code the
 * packet accepts gets the new price and cleared extra info, then refreshCurrent redraws; nothing
 * happens while stockItems is null.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.model.StockInfo2;

class HomeNewsPriceUpdater implements Runnable {
	
	final HomeNewsComponent component;
	final QuoteRtdAutoPacket packet;

	HomeNewsPriceUpdater(HomeNewsComponent component, QuoteRtdAutoPacket packet) {
		this.component = component;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (component.stockItems != null) {
			for (StockInfo2 si : component.stockItems) {
				if (packet.setAnsCodeInfo(si.getCodeInfo())) {
					si.setNewPrice(packet.getNewPrice());
					si.setExtraInfo(null);
				}
			}
			component.refreshCurrent();
		}
	}
};
