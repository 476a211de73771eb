package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's city query, function 50203 (the maker's SDK is not available). Answer:
 * the cities, each with the region number its branches are listed under.
 */
public class CustomerCityQuery extends TablePacket {

	public CustomerCityQuery() {
		super(50203);
	}

	public CustomerCityQuery(byte[] bytes) {
		super(bytes);
	}

	public String getRegionNo() {
		return getInfoByParam("vc_region_no");
	}

	public String getCityName() {
		return getInfoByParam("vc_city_name");
	}
}
