package com.wellebex.winner.common.constants;

/**
 * 交易常量
 */
public class TradeConstants {

	/** The end flag of an order that has no special price condition. */
	public static final String DEFAULT_FLAG = "0";
}
