/*
 * Draws the wheel's two selection divider lines, each spanning the middle two-thirds of the width
 * at the Y values from getDividerYs; alpha and color filter changes are ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {

	final WheelView wheelView;

	WheelDividerDrawable(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	/*
	 * mark the lines of the symbol
	 */
	@Override
	public void draw(Canvas canvas) {
		// Uses integer math, so a width of 600 gives lines from 100 to 500; getDividerYs must
		// return at least two values.
		canvas.drawLine(wheelView.width * 1 / 6, wheelView.getDividerYs()[0], wheelView.width * 5 / 6,
				wheelView.getDividerYs()[0], wheelView.dividerPaint);
		canvas.drawLine(wheelView.width * 1 / 6, wheelView.getDividerYs()[1], wheelView.width * 5 / 6,
				wheelView.getDividerYs()[1], wheelView.dividerPaint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

}
