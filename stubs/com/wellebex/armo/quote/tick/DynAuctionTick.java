package com.wellebex.armo.quote.tick;

/**
 * Stand-in for the SDK's auction tick: date (yyyyMMdd), time (HHmmss) and price.
 */
public class DynAuctionTick {

	private final int date;
	private final int time;
	private final long price;

	public DynAuctionTick(int date, int time, long price) {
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

	public long getPrice() {
		return price;
	}
}
