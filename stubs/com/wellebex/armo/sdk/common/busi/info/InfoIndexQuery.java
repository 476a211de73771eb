package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's info index query, function 730011 (the maker's SDK is not available).
 * Request: an info type; answer: the index of that type's items (number, title, date, summary,
 * attachment count), newest first.
 */
public class InfoIndexQuery extends TablePacket {

	public InfoIndexQuery() {
		super(730011);
	}

	public InfoIndexQuery(byte[] bytes) {
		super(bytes);
	}

	public void setInfoType(String infoType) {
		setInfoByParam("l_info_type", infoType);
	}

	public String getIndexNo() {
		return getInfoByParam("l_index_no");
	}

	public String getTitle() {
		return getInfoByParam("vc_title");
	}

	/** yyyyMMdd */
	public String getSendDate() {
		return getInfoByParam("l_send_date");
	}

	/** HHmmss */
	public String getSendTime() {
		return getInfoByParam("l_send_time");
	}

	public String getSummary() {
		return getInfoByParam("vc_summary");
	}

	/** The number of attachments. */
	public String getAtattchNum() {
		return getInfoByParam("l_attach_num");
	}
}
