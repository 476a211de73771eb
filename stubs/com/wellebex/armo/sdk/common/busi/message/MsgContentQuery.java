package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's message content query, function 731004 (the maker's SDK is not
 * available). Request: a message id; answer: that message's content.
 */
public class MsgContentQuery extends TablePacket {

	public MsgContentQuery() {
		super(731004);
	}

	public MsgContentQuery(byte[] bytes) {
		super(bytes);
	}

	public void setMsgId(String msgId) {
		setInfoByParam("l_msg_id", msgId);
	}

	public String getMsgContent() {
		return getInfoByParam("vc_content");
	}
}
