package com.wellebex.winner.model;

/**
 * One branch office (营业部) of the broker, as the branch list (20027) gives it.
 */
public class SalesDepartmentInfo {

	public String departName;
	public String address;
	public String telNo;
	/** The web address, without "http://". */
	public String url;
	/** The map position, "latitude|longitude". */
	public String baiduMap;
}
