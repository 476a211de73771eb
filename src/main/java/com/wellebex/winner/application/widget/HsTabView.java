package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.nxsh.R;

import java.util.ArrayList;

/**
 * Tab strip: one TextView per tab, each tagged with its index. A tab may own a view of the
 * screen, which is shown while the tab is selected and hidden otherwise.
 */
public class HsTabView extends LinearLayout implements View.OnClickListener {
	protected ArrayList<TextView> tabs = new ArrayList<TextView>();
	/**
	 * Id of the view each tab shows; 0 when the tab owns none.
	 */
	private ArrayList<Integer> contentIds = new ArrayList<Integer>();
	protected int currentTab = 0;
	/**
	 * Left, middle and right backgrounds of the tabs, and of the selected tab.
	 */
	protected int[] tabBackgrounds = { R.drawable.quote_functionbar_tab_l,
			R.drawable.quote_functionbar_tab_c, R.drawable.quote_functionbar_tab_r };
	protected int[] highlightedBackgrounds = { R.drawable.quote_functionbar_tab_l_highlighted,
			R.drawable.quote_functionbar_tab_c_highlighted, R.drawable.quote_functionbar_tab_r_highlighted };
	protected int textColor;
	protected int selectedTextColor;
	private OnTabChangeListener tabChangeListener;

	public HsTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setStyle(0);
	}

	/**
	 * Style 0 is the dark title-bar look, any other style the light page look.
	 */
	public void setStyle(int style) {
		setBackgroundColor(getResources().getColor(style == 0 ? R.color.quote_title_bg_color : R.color.product_page_bg));
		textColor = getResources().getColor(style == 0 ? R.color.tab_normal_btn_color : R.color.product_store_text_black);
		selectedTextColor = getResources().getColor(R.color.pressed_btn_color1);
		updateTabs();
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		tabChangeListener = listener;
	}

	/**
	 * @param contentId id of the view this tab shows, or 0
	 */
	public void addTab(String title, int contentId) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine(true);
		tab.setTag(Integer.valueOf(tabs.size()));
		tab.setOnClickListener(this);
		addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		tabs.add(tab);
		contentIds.add(contentId);
		updateTabs();
	}

	/**
	 * @param size in pixels
	 */
	public void setTabTextSize(int size) {
		for (TextView tab : tabs) {
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	/**
	 * Selects a tab and shows its view, hiding the views of the other tabs. The listener is not
	 * told; it hears only of clicks.
	 */
	public void setCurrentTab(int index) {
		currentTab = index;
		updateTabs();
		View root = getRootView();
		for (int i = 0; i < contentIds.size(); i++) {
			View content = contentIds.get(i) == 0 ? null : root.findViewById(contentIds.get(i));
			if (content != null) {
				content.setVisibility(i == index ? VISIBLE : GONE);
			}
		}
	}

	@Override
	public void onClick(View tab) {
		int index = (Integer) tab.getTag();
		if (index != currentTab) {
			setCurrentTab(index);
			if (tabChangeListener != null) {
				tabChangeListener.onTabChanged(index);
			}
		}
	}

	/**
	 * Gives each tab its left, middle or right background and its text colour, highlighted for
	 * the current tab.
	 */
	protected void updateTabs() {
		for (int i = 0; i < tabs.size(); i++) {
			TextView tab = tabs.get(i);
			boolean selected = i == currentTab;
			int place = i == 0 ? 0 : (i == tabs.size() - 1 ? 2 : 1);
			tab.setBackgroundResource(selected ? highlightedBackgrounds[place] : tabBackgrounds[place]);
			tab.setTextColor(selected ? selectedTextColor : textColor);
		}
	}
}
