package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.common.busi.BizPacket;

/** Stand-in for the SDK's network event: one request or one answer, with its function id. */
public interface INetworkEvent {

	int getFunctionId();

	byte[] getMessageBody();

	/** 0 when the server answered without error. */
	int getReturnCode();

	String getErrorInfo();

	/** The id that the request's send call returned. */
	int getEventId();

	void setBizPacket(BizPacket packet);
}
