/*
 * Forwards every touch on the attached view to the activity's gestureDetector, and reports the
 * event as handled exactly when that detector does.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
	final ChengjiaomingxiActivity activity;

	ActivityTouchListener(ChengjiaomingxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
