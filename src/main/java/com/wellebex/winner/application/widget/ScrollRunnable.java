/*
 * Polls a TabScrollView's horizontal offset to tell when a fling has ended. If the offset is
 * unchanged since the last run it reports IDLE, stops polling and, when within 2 px of the left
 * edge, shows the more-tip again at its base margin plus the offset. Otherwise it reports FLING,
 * hides the tip once the last offset is past 2 px, stores the offset and runs again after
 * scrollDelay milliseconds.
 */
package com.wellebex.winner.application.widget;

import android.util.Log;
import android.view.View;

class ScrollRunnable implements Runnable {
	final TabScrollView tabBar;
	
	ScrollRunnable(TabScrollView tabBar){
		this.tabBar = tabBar;
	}
	
	@Override
	public void run() {
		if (tabBar.getScrollX() == tabBar.lastScrollX) {
			Log.e("", "停止滚动");
			tabBar.scrollState = ScrollState.IDLE;
			if (null != tabBar.stateListener)
				tabBar.stateListener.onScrollStateChanged(tabBar.scrollState);
			
			tabBar.handler.removeCallbacks(this);
			
			if(tabBar.showMoreTip && tabBar.getScrollX() < 2){
				int left = tabBar.moreTipMarginLeft + tabBar.getScrollX(); 
				tabBar.moreTipParams.setMargins(left, 0, 0, 0);
				tabBar.moreTipView.setLayoutParams(tabBar.moreTipParams);
				tabBar.moreTipView.setVisibility(View.VISIBLE);
			}
		} else {
			if(tabBar.showMoreTip && (tabBar.lastScrollX > 2))
				tabBar.moreTipView.setVisibility(View.GONE);
			
			Log.e("", "Fling。。。。。");
			tabBar.scrollState = ScrollState.FLING;
			if (null != tabBar.stateListener)
				tabBar.stateListener.onScrollStateChanged(tabBar.scrollState);
			tabBar.lastScrollX = tabBar.getScrollX();
			tabBar.handler.postDelayed(this, tabBar.scrollDelay);
		}
	}
}
