package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.net.Transport;

/**
 * Sends a request the caller built itself; the answer reaches the handler as a Message whose obj
 * is the answer's INetworkEvent. Both calls return the request's event id.
 */
public final class EventSender {

	private EventSender() {
	}

	/** Sends an event that carries a packet (EventFactory.getEvent, then setBizPacket). */
	public static int sendRequest(INetworkEvent event, Handler handler) {
		return Transport.send(event, handler);
	}

	public static int send(QuotePacket packet, Handler handler) {
		return Transport.send(packet, handler);
	}
}
