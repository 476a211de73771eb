package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * HsTabView whose tab backgrounds, divider line and colours are set by the caller. Its tabs own
 * no views: the OnTabChangeListener switches the content.
 */
public class HsTabView4NinePatch extends HsTabView {

	public HsTabView4NinePatch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Draws this drawable between neighbouring tabs.
	 */
	public void setLineDrawable(int resId) {
		setDividerDrawable(getResources().getDrawable(resId));
		setShowDividers(SHOW_DIVIDER_MIDDLE);
	}

	public void setTabBackgrounds(int left, int middle, int right) {
		tabBackgrounds = new int[] { left, middle, right };
		updateTabs();
	}

	public void setHighlightedBackgrounds(int left, int middle, int right) {
		highlightedBackgrounds = new int[] { left, middle, right };
		updateTabs();
	}

	/**
	 * @param textSize in sp
	 * @param textColor colour of the unselected tabs
	 */
	public void addTab(String title, float textSize, int textColor) {
		this.textColor = textColor;
		addTab(title, 0);
		tabs.get(tabs.size() - 1).setTextSize(textSize);
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabs();
	}

	/**
	 * Highlights the first tab once all tabs are added, without telling the listener.
	 */
	public void initTabs() {
		setCurrentTab(0);
	}

	/**
	 * Shows an icon to the right of a tab's title; null removes it.
	 */
	public void setTabIcon(int index, Integer iconResId) {
		tabs.get(index).setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId == null ? 0 : iconResId, 0);
	}
}
