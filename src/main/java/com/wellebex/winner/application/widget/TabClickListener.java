/*
 * Handles a tap on a tab. The tab is always recorded as clickedView; when the condition below
 * holds and the listener accepts, the selected styling moves from the old tab to the tapped one. A
 * refused tap stays recorded so commitClickedTab can apply it later.
 */
package com.wellebex.winner.application.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabScrollView tabBar;
	
	TabClickListener(TabScrollView tabBar){
		this.tabBar = tabBar;
	}
	
	@Override
	public void onClick(View view) {
			tabBar.clickedView = view;
			// 非当前选中的Tab，或当前Tab在enabledTabIds中时，由监听器决定是否切换
			if ((view != tabBar.selectedView ||
					tabBar.enabledTabIds.contains((Integer)view.getTag())) &&
					tabBar.tabChangeListener.onTabClicked(view)) {
				tabBar.setUnselectedStyle(tabBar.selectedView);
				tabBar.selectedView = view;
				tabBar.setSelectedStyle(tabBar.selectedView);
			}
	}
}
