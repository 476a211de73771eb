package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that turns its pages with a fling and opens the page shown on a tap. Every page
 * change, by hand or automatic, is told to the flip listener.
 */
public class GestureViewFliper extends ViewFlipper {

	ItemClickAction itemClickAction;
	private PageChangeListener flipListener;
	private final GestureDetector gestureDetector;

	public GestureViewFliper(Context context) {
		this(context, null);
	}

	public GestureViewFliper(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new FlipGestureListener(this));
	}

	/** Flips by itself once attached to the window. */
	public void setAutoFlip(boolean autoFlip) {
		setAutoStart(autoFlip);
	}

	public void setOnItemClickAction(ItemClickAction action) {
		itemClickAction = action;
	}

	public void setOnFlipListener(PageChangeListener listener) {
		flipListener = listener;
	}

	@Override
	public void setDisplayedChild(int whichChild) {
		super.setDisplayedChild(whichChild);
		if (flipListener != null) {
			flipListener.onPageSelected(getDisplayedChild());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
