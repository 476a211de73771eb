package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: offset empty rows above and below the items, the row between the two
 * dividers is the chosen one. When a scroll stops it snaps to the nearest row (WheelSnapRunnable)
 * and tells the listener the chosen row's index, counted with the empty rows above (so the first
 * item is offset), and its text.
 */
public class WheelView extends ScrollView {

	private LinearLayout container;
	private List<String> items = new ArrayList<String>();
	private KlineEventSink listener;

	/** Empty rows above and below the items; the first item's index. */
	int firstIndex = 1;
	int selectedIndex = 1;
	int itemHeight;
	/** The scroll position when the last poll looked; equal on the next poll means stopped. */
	int scrollPosition;
	int scrollDelay = 50;
	int width;
	Paint dividerPaint;
	Runnable scrollRunnable = new WheelSnapRunnable(this);

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		itemHeight = AppUtil.dip2px(40);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);
	}

	public void setOffset(int offset) {
		firstIndex = offset;
	}

	/** Rows for the items with the empty rows around them; the wheel is as high as 2 offset + 1 rows. */
	public void setItems(List<String> list) {
		items = new ArrayList<String>();
		for (int i = 0; i < firstIndex; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < firstIndex; i++) {
			items.add("");
		}
		container.removeAllViews();
		for (String item : items) {
			TextView tv = new TextView(getContext());
			tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(18);
			tv.setTextColor(Color.BLACK);
			tv.setText(item);
			container.addView(tv);
		}
		if (getLayoutParams() != null) {
			getLayoutParams().height = itemHeight * (firstIndex * 2 + 1);
		}
	}

	/** Chooses item position (0 the first) and scrolls to it. */
	public void setSelection(int position) {
		selectedIndex = position + firstIndex;
		post(new WheelScrollRunnable(this, position));
	}

	public void setOnSelectListener(KlineEventSink listener) {
		this.listener = listener;
	}

	/** The y of the two dividers around the chosen row. */
	int[] getDividerYs() {
		return new int[] { itemHeight * firstIndex, itemHeight * (firstIndex + 1) };
	}

	void onSelectionChanged() {
		if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
			listener.onMessage(selectedIndex, items.get(selectedIndex));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		if (dividerPaint == null) {
			dividerPaint = new Paint();
			dividerPaint.setColor(Color.GRAY);
			dividerPaint.setStrokeWidth(AppUtil.dip2px(1));
		}
		setBackgroundDrawable(new WheelDividerDrawable(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			scrollPosition = getScrollY();
			postDelayed(scrollRunnable, scrollDelay);
		}
		return super.onTouchEvent(ev);
	}
}
