package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on an ellipse that fills its bounds, the first at the top, going
 * clockwise.
 */
public class CircleLayout extends ViewGroup {

	public CircleLayout(Context context) {
		super(context);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The angle of child i of count, the first at the top. */
	private static double angle(int i, int count) {
		return 2 * Math.PI * i / count - Math.PI / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int count = getChildCount();
		// Each child gets at most a cell that keeps it apart from its neighbours. On radii of 1, the
		// top child's neighbours are sin(2 pi / count) across from it; neighbours closer across than
		// that are kept apart down.
		double across = count > 2 ? Math.sin(2 * Math.PI / count) : 1;
		double down = 1;
		for (int i = 0; i < count; i++) {
			double a = angle(i, count);
			double b = angle(i + 1, count);
			if (Math.abs(Math.cos(a) - Math.cos(b)) < across) {
				down = Math.min(down, Math.abs(Math.sin(a) - Math.sin(b)));
			}
		}
		// A radius is the size less a cell, halved; a cell is across (down) of it, less a pixel for
		// the rounding of the positions.
		int cellWidth = (int) (width * across / (2 + across)) - 1;
		int cellHeight = (int) (height * down / (2 + down)) - 1;
		measureChildren(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// The radii leave room for the widest and the tallest child, so every child stays inside
		// the bounds.
		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int width = r - l;
		int height = b - t;
		int centerX = width / 2;
		int centerY = height / 2;
		int radiusX = Math.max(0, (width - maxWidth) / 2);
		int radiusY = Math.max(0, (height - maxHeight) / 2);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			double angle = angle(i, count);
			int x = centerX + (int) Math.round(radiusX * Math.cos(angle)) - child.getMeasuredWidth() / 2;
			int y = centerY + (int) Math.round(radiusY * Math.sin(angle)) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
