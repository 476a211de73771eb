package com.wellebex.winner.application.hsactivity.home.components;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap opens the page shown; a fling to the left shows the next page, to the right the previous.
 */
class FlipGestureListener extends GestureDetector.SimpleOnGestureListener {

	final GestureViewFliper fliper;

	FlipGestureListener(GestureViewFliper fliper) {
		this.fliper = fliper;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (fliper.itemClickAction != null && fliper.getChildCount() > 0) {
			fliper.itemClickAction.openItem();
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (fliper.getChildCount() > 1) {
			if (velocityX < 0) {
				fliper.showNext();
			} else {
				fliper.showPrevious();
			}
		}
		return true;
	}
}
