package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.net.Transport;

import java.lang.ref.WeakReference;

/**
 * The refresh of TradeRequestSender.requestSerialNos: passes each 20526 answer on to the caller's
 * handler and, an interval later, asks for the items after the newest serial number received, so
 * the caller gets only new items. It stops once the caller's handler is gone.
 */
class SerialNoRefresher extends Handler implements Runnable {
	private final String serviceNo;
	private String serialNo;
	private final long intervalMillis;
	private final WeakReference<Handler> target;

	SerialNoRefresher(String serviceNo, String serialNo, int intervalSec, Handler target) {
		super(Looper.getMainLooper());
		this.serviceNo = serviceNo;
		this.serialNo = serialNo;
		this.intervalMillis = intervalSec * 1000L;
		this.target = new WeakReference<Handler>(target);
	}

	/** Sends the request; its answer comes back to handleMessage. */
	int send() {
		InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket();
		packet.setServiceNo(serviceNo);
		packet.setSerialNo(serialNo);
		return Transport.send(packet, this);
	}

	@Override
	public void handleMessage(Message msg) {
		Handler handler = target.get();
		if (handler == null) {
			return;
		}
		if (msg.obj instanceof INetworkEvent) {
			InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(((INetworkEvent) msg.obj).getMessageBody());
			while (packet.nextRow()) {
				if (Long.parseLong(packet.getSerialNo()) > Long.parseLong(serialNo)) {
					serialNo = packet.getSerialNo();
				}
			}
		}
		handler.sendMessage(Message.obtain(handler, msg.what, msg.obj));
		postDelayed(this, intervalMillis);
	}

	@Override
	public void run() {
		if (target.get() != null) {
			send();
		}
	}
}
