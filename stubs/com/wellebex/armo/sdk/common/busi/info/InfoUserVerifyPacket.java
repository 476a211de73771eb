package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's info user verification, function 710106 (the maker's SDK is not
 * available). Request: a user and an info type; answer: the user's lock flag for that type.
 */
public class InfoUserVerifyPacket extends TablePacket {

	public InfoUserVerifyPacket() {
		super(710106);
	}

	public InfoUserVerifyPacket(byte[] bytes) {
		super(bytes);
	}

	public void setUserId(String userId) {
		setInfoByParam("vc_user_id", userId);
	}

	public void setInfoType(String infoType) {
		setInfoByParam("l_info_type", infoType);
	}

	/** "1" when the user may read the type, else "0". */
	public String getLockFlag() {
		return getInfoByParam("c_lock_flag");
	}
}
