package com.wellebex.armo.quote.tick;

/**
 * Stand-in for the SDK's auction tick: date (yyyyMMdd), time (HHmmss) and price (in yuan).
 */
public class DynAuctionTick {

	private final int date;
	private final int time;
	private final float price;

	public DynAuctionTick(int date, int time, float price) {
		this.date = date;
		this.time = time;
		this.price = price;
	}

	public int getDate() {
		return date;
	}

	public int getTime() {
		return time;
	}

	public float getPrice() {
		return price;
	}
}
