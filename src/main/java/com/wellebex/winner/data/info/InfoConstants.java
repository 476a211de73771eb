package com.wellebex.winner.data.info;

/**
 * 资讯常量
 */
public class InfoConstants {
	/**
	 * Info type (the type in a home_info_no entry) of the index info list, which needs a trade
	 * login and the user's permission.
	 */
	public static final String INDEX_INFO_TYPE = "201";
}
