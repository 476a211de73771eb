/*
 * Scrolls the wheel smoothly to a given item: index 3 with itemHeight 40 targets scroll Y 120.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

class WheelScrollRunnable implements Runnable {

	final WheelView wheelView;
	final int index;

	WheelScrollRunnable(WheelView wheelView, int index) {
		this.wheelView = wheelView;
		this.index = index;
	}

	@Override
	public void run() {
		wheelView.smoothScrollTo(0, index * wheelView.itemHeight);
	}

}
