package com.wellebex.winner.application.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one of its pages at a time; a sideways fling turns to the next or the previous page. A
 * page that wants the sideways drags itself (the K-line crosshair) asks the pager not to
 * intercept them.
 */
public class HsViewPager extends ViewFlipper {

	private final GestureDetector gestureDetector;

	public HsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new PageFlingListener(this));
	}

	/** Replaces the pages (null ones are left out), staying on the page shown when it still exists. */
	public void setPages(List<View> pages) {
		int shown = getDisplayedChild();
		removeAllViews();
		for (View page : pages) {
			if (page != null) {
				addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		if (shown < getChildCount()) {
			setDisplayedChild(shown);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
	}

	/** The touches no page took (it took no DOWN): the pager keeps them, so a fling there turns too. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return true;
	}
}
