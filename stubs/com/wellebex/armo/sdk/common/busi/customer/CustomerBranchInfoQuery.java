package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's branch information query, function 20027 (the maker's SDK is not
 * available). Request: vc_region_no (none: all regions); answer: the branches, each with
 * vc_region_no, vc_branch_name, vc_address, vc_tel_no, vc_url and vc_baidu_map ("lat|lon").
 */
public class CustomerBranchInfoQuery extends TablePacket {

	public CustomerBranchInfoQuery() {
		super(20027);
	}

	public CustomerBranchInfoQuery(byte[] bytes) {
		super(bytes);
	}

	public String getRegionNo() {
		return getInfoByParam("vc_region_no");
	}

	public String getDepartName() {
		return getInfoByParam("vc_branch_name");
	}

	public String getAddress() {
		return getInfoByParam("vc_address");
	}

	public String getTelNo() {
		return getInfoByParam("vc_tel_no");
	}
}
