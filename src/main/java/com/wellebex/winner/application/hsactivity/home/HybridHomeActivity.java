/*
 * Home screen whose content is a page of hybrid views instead of native modules. Creation sets up
 * the marquee, records the static instance and fires the same startup requests the native home
 * makes on its first resume: announcements, image setup and service-info refresh. The hybrid
 * engine is created and attached once per process, when the window first attaches. On resume and
 * when the soft keyboard closes, the runtime flag mystock_change_jug decides whether every view in
 * the page is reloaded, after which the flag is cleared.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.MarqueeView;
import com.wellebex.winner.application.hsactivity.home.components.HomeHybridViewPage;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.List;

public class HybridHomeActivity extends AbstractActivity {
	/**
	 * Static and never reset here, so only the first instance in a process creates and attaches
	 * the hybrid engine; later instances skip both calls.
	 */
	public static boolean initialized = false;
	private static HybridHomeActivity instance;
	HomeHybridViewPage productPage;
	
	private void bindViews(){
		productPage = (HomeHybridViewPage) findViewById(R.id.product_home_page);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home_hybrid_main_activity);
		getIntent().putExtra("backgroundColor", Color.BLACK);
			
		//跑马灯
		MarqueeView marquee = (MarqueeView)this.findViewById(R.id.winner_marquee_layout);
		marquee.init(this);
		
		// Published before the views are bound and the startup requests are sent.
		HybridHomeActivity.instance = this;
		
		bindViews();

		//构建公告框数据
		TradeRequestSender.requestAnnouncement(null, "1");

		//图片初始化
		AppUtil.initImages(HybridHomeActivity.this);

		// 客服热线,短信中心号码等信息
		WinnerApplication.getInstance().getServiceInfo().refresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((mSoftKeyBoard != null && mSoftKeyBoard.isShowing())
					|| (mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText.isShowing())) {
				this.closeMySoftKeyBoard();
				return true;
			} else {
				WinnerApplication.getInstance().exitApp(this);
				result = true;
			}

		}
		return result;
	}

	@Override
	protected boolean isHome() {
		return true;
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!initialized) {
			WinnerApplication.getInstance().initHybridEngine();
			WinnerApplication.getInstance().getHybridEngine().attach(this);	
			initialized = true;
		}	
	}
	
	@Override
	public void setLeftHomeButtonText(ImageButton leftBtn) {
	}
	
	// 自选股有变化时重新加载首页页面
	private void reloadChangedViews(){
		// Flag true and requests not limited: each view reloads, then the flag is cleared. Flag
		// true and limited: the flag is cleared without reloading, so that change is not retried
		// later.
		if (getWinnerApplication().getRuntimeConfig().getBoolean("mystock_change_jug")) {

			if (AppUtil.isRequestLimited()) {
				getWinnerApplication().getRuntimeConfig().put("mystock_change_jug", "false");
			} else {
				List<View> views = productPage.getViews();
				if (views != null) {
					// Every view in the page must be a HybridView; any other view type makes this
					// cast throw ClassCastException.
					for (View view : views) {
						((HybridView)view).reload();
					}
				}
				getWinnerApplication().getRuntimeConfig().put("mystock_change_jug", "false");
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		reloadChangedViews();

		if (BaseBroadcastReceiver.hasPendingPush()) {
			try {
				EventTracker.forward(this, "1-22");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onExitSoftBoard() {
		// The base class handles the keyboard closing first, then changed stock views are
		// reloaded.
		super.onExitSoftBoard();
		
		reloadChangedViews();
	}

	@Override
	protected void onDestroy() {
		// The static reference goes with this activity, so a destroyed home is not kept alive.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}


}
