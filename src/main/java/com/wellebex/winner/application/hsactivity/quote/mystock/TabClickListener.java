package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.View;
import android.widget.Button;

import java.util.Arrays;

/**
 * The watchlist screen's tabs: each shows the page it names ("我的自选", "自选资讯", "最近浏览")
 * and is highlighted.
 */
class TabClickListener implements View.OnClickListener {

	private final MyStockActivity activity;

	TabClickListener(MyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String page = ((Button) v).getText().toString();
		if (page.equals("自选资讯")) {
			activity.showNewsPage();
		} else {
			if (page.equals("最近浏览")) {
				activity.loadRecentBrowse();
				activity.refreshDisplayList();
			} else {
				activity.initColumns();
			}
			activity.loadPage();
		}
		activity.selectTab(Arrays.asList(activity.tabButtons).indexOf(v));
	}
}
