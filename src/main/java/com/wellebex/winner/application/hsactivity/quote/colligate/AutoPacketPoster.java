package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * Applies a push of the head's stock as a real-time answer, on the head's thread.
 */
class AutoPacketPoster implements Runnable {

	final ColligateHeadView head;
	final QuoteRtdAutoPacket packet;

	AutoPacketPoster(ColligateHeadView head, QuoteRtdAutoPacket packet) {
		this.head = head;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (packet.setAnsCodeInfo(head.stockInfo.getCodeInfo())) {
			head.onRealTimeData(head.stockInfo, packet);
		}
	}
}
