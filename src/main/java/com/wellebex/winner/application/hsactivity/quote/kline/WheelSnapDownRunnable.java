/*
 * Snaps the wheel back down by the leftover offset to the item at num, then records firstIndex
 * plus num as selected and reports the change.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

class WheelSnapDownRunnable implements Runnable {

	final WheelSnapRunnable owner;
	final int offset;
	final int num;

	WheelSnapDownRunnable(WheelSnapRunnable owner, int offset, int num) {
		this.owner = owner;
		this.offset = offset;
		this.num = num;
	}

	@Override
	public void run() {
		owner.wheelView.smoothScrollTo(0, owner.wheelView.scrollPosition - offset);
		owner.wheelView.selectedIndex = num + owner.wheelView.firstIndex;
		owner.wheelView.onSelectionChanged();
	}

}
