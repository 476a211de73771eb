/*
 * Finishes a snap that passed the item's midpoint by scrolling on to the next item, so the
 * selected index is firstIndex plus num plus one.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

class WheelSnapUpRunnable implements Runnable {

	final WheelSnapRunnable owner;
	final int offset;
	final int num;

	WheelSnapUpRunnable(WheelSnapRunnable owner, int offset, int num) {
		this.owner = owner;
		this.offset = offset;
		this.num = num;
	}

	public void run() {
		owner.wheelView.smoothScrollTo(0,
				owner.wheelView.scrollPosition - offset + owner.wheelView.itemHeight);
		owner.wheelView.selectedIndex = num + owner.wheelView.firstIndex + 1;
		owner.wheelView.onSelectionChanged();
	}

}
