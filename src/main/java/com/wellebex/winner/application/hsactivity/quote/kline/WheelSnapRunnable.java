/*
 * Polls the scroll Y until it stops changing, then snaps to the nearest item.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

class WheelSnapRunnable implements Runnable {

	final WheelView wheelView;

	WheelSnapRunnable(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	public void run() {
		int offset;
		final int y = wheelView.getScrollY();

		if (wheelView.scrollPosition - y == 0) {
			offset = wheelView.scrollPosition % wheelView.itemHeight;
			final int num = wheelView.scrollPosition / wheelView.itemHeight;
			if (offset == 0) {
				wheelView.selectedIndex = num + wheelView.firstIndex;
				wheelView.onSelectionChanged();
			} else {
				// With itemHeight 40, position 130 gives num 3 and offset 10, snapping down to
				// 120; position 150 gives offset 30, snapping up to 160.
				if (offset > wheelView.itemHeight / 2) {
					wheelView.post(new WheelSnapUpRunnable(this, offset, num));
				} else {
					wheelView.post(new WheelSnapDownRunnable(this, offset, num));

				}
			}
		} else {
			// Still moving: remember this Y and check again after scrollDelay.
			wheelView.scrollPosition = wheelView.getScrollY();
			wheelView.postDelayed(wheelView.scrollRunnable, wheelView.scrollDelay);
		}
	}

}
