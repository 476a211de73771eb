/*
 * Draws a centered row of dot images (three by default) with one marked selected, for use as a
 * page indicator. rebuildDots recreates every dot and marks the selected one, taking the initial
 * selection from the view's tag when the tag is a string. setSelectedIndex moves the mark without
 * rebuilding.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.nxsh.R;

public class NoticeNum extends LinearLayout {
	private int count;
	private int selectedDrawable;
	private int unselectedDrawable;

	private int selectedIndex;
	private Context context;
	
	public NoticeNum(Context context, AttributeSet attr) {
		super(context, attr);
		count = 3;
		selectedIndex = 0;
		this.context = context;
		this.selectedDrawable = R.drawable.btn_radio_on;
		this.unselectedDrawable = R.drawable.btn_radio_off;
		
		rebuildDots();
	}

	private void rebuildDots() {
		removeAllViews();
		setGravity(Gravity.CENTER);
		
		// A string tag such as "1" selects the second dot; a non-string tag falls back to 0, and a
		// non-numeric string throws NumberFormatException, which is not caught.
		Object obj = getTag();
		if (obj != null) {
			try {
				selectedIndex = Integer.parseInt((String) obj);
			} catch (ClassCastException e) {
				selectedIndex = 0;
				e.printStackTrace();
			}
		}
		
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 5-unit margins are raw pixels, not dp.
		dotParams.leftMargin = 5;
		dotParams.rightMargin = 5;
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(dotParams);
			imageView.setBackgroundResource(unselectedDrawable);
			addView(imageView);
		}
		// selectedIndex must be below count; with count 0 or an index out of range, getChildAt
		// returns null and this line throws.
		getChildAt(selectedIndex).setBackgroundResource(selectedDrawable);
	}

	public void setCount(int count) {
		this.count = count;
		rebuildDots();
	}

	/**
	 * Both the old and new index must lie in 0..count-1, for the same reason.
	 */
	public void setSelectedIndex(int index) {
		getChildAt(selectedIndex).setBackgroundResource(unselectedDrawable);
		getChildAt(index).setBackgroundResource(selectedDrawable);
		selectedIndex = index;
	}
}
