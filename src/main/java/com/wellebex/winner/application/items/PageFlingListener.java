package com.wellebex.winner.application.items;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling mostly sideways turns the pager's page: to the left shows the next, to the right the
 * previous one.
 */
class PageFlingListener extends GestureDetector.SimpleOnGestureListener {

	final HsViewPager pager;

	PageFlingListener(HsViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (pager.getChildCount() < 2 || Math.abs(velocityX) <= Math.abs(velocityY)) {
			return false;
		}
		if (velocityX < 0) {
			pager.showNext();
		} else {
			pager.showPrevious();
		}
		return true;
	}
}
