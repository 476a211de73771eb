/*
 * Pages a ChengjiaomingxiView by vertical drags. Each movement of more than 50 pixels from the
 * last reference point resets that point and, while canLoad is true, loads either the previous
 * page (dragging down, when the view holds more than one page) or the next page (dragging up, when
 * hasNextPage is set).
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TickScrollListener implements GestureDetector.OnGestureListener {

	TickScrollListener(ChengjiaomingxiView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		lastY = e.getY();
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float y = e2.getY();
		// With lastY at 100, a drag to 160 is a downward step of 60 and asks for the previous
		// page; clearing canLoad blocks further loads from this listener until it is set true
		// again.
		if ((y - lastY) > 50) {
			lastY = y;
			if (view.pageList.size()!=1&&view.canLoad) {
				view.loadPreviousPage();
				view.canLoad = false;
			}
		}
		else if ((y - lastY) < -50) {
			lastY = y;
			if (view.canLoad && view.hasNextPage) {
				view.loadNextPage();
				view.canLoad = false;
			}
		}

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	private float lastY;
	final ChengjiaomingxiView view;
}
