package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's message list query, function 730003 (the maker's SDK is not available).
 * Request: a client id and a page (1-based) of a size; answer: that page of messages, newest
 * first, each with l_msg_id, vc_title, l_send_date (yyyyMMdd) and l_send_time (HHmmss), and the
 * total number of messages.
 */
public class MsgListQuery extends TablePacket {

	public MsgListQuery() {
		super(730003);
	}

	public MsgListQuery(byte[] bytes) {
		super(bytes);
	}

	public void setClientId(String clientId) {
		setInfoByParam("vc_client_id", clientId);
	}

	public void setPageNo(int pageNo) {
		put("l_page_no", pageNo);
	}

	public void setPageCount(int pageCount) {
		put("l_page_count", pageCount);
	}

	/** The number of messages on all pages. */
	public int getTotalCount() {
		return body.optInt("l_total_count");
	}

	/** The current row's message id, for MsgContentQuery. */
	public String getMsgId() {
		return getInfoByParam("l_msg_id");
	}
}
