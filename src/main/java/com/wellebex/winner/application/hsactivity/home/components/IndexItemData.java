package com.wellebex.winner.application.hsactivity.home.components;

/**
 * The texts and colours of one index on the home strip.
 */
class IndexItemData {
	String code;
	String name;
	String money;
	String price;
	String upDown;
	String upDownPercent;
	float preClosePrice;
	/** Set once the fields reply has named the index. */
	boolean dataLoaded;
	int nameColor;
	int moneyColor;
	int priceColor;
}
