/*
 * Builds plain NetworkEvent values: getEvent gives an empty one, and setBizPacket fills only its
 * function id and packed body from a packet.
 */
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.common.busi.BizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/** Stand-in for the SDK's event factory; its events are plain values. */
public final class EventFactory {

	private EventFactory() {
	}

	public static INetworkEvent getEvent() {
		return new NetworkEvent();
	}

	/** A request or answer event as the stand-in transport carries it. */
	public static final class NetworkEvent implements INetworkEvent {
		int functionId;
		byte[] body;
		int returnCode;
		String errorInfo;
		int eventId;

		public NetworkEvent() {
		}

		public NetworkEvent(int functionId, byte[] body, int returnCode, String errorInfo, int eventId) {
			this.functionId = functionId;
			this.body = body;
			this.returnCode = returnCode;
			this.errorInfo = errorInfo;
			this.eventId = eventId;
		}

		@Override
		public int getFunctionId() {
			return functionId;
		}

		@Override
		public byte[] getMessageBody() {
			return body;
		}

		@Override
		public int getReturnCode() {
			return returnCode;
		}

		@Override
		public String getErrorInfo() {
			return errorInfo;
		}

		@Override
		public int getEventId() {
			return eventId;
		}

		@Override
		public void setBizPacket(BizPacket packet) {
			functionId = packet.getFunctionId();
			body = packet.pack();
		}
	}
}
