package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's info serial-number packet, function 20526 (the maker's SDK is not
 * available). Request: a service number and a serial number; answer: that service's items with a
 * larger serial number, newest first.
 */
public class InfoGetSerialNoPacket extends TablePacket {

	public InfoGetSerialNoPacket() {
		super(20526);
	}

	public InfoGetSerialNoPacket(byte[] bytes) {
		super(bytes);
	}

	public void setServiceNo(String serviceNo) {
		setInfoByParam("l_service_no", serviceNo);
	}

	/** The answer holds the items after this serial number ("0": all). */
	public void setSerialNo(String serialNo) {
		setInfoByParam("l_serial_no", serialNo);
	}

	public String getServiceNo() {
		return getInfoByParam("l_service_no");
	}

	public String getSerialNo() {
		return getInfoByParam("l_serial_no");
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
}
