/*
 * Home screen assembled from a configurable list of module codes. The home_model config string, or
 * "1,2,3,4,5" when empty, is split and each code becomes a HomeComponent; code 5 is placed in the
 * bubble layout and every other code in the main module layout. The components in widgets receive
 * OnCreate once all are built, then OnPause and OnResume with the activity, plus network events
 * forwarded by HomeConfigHandler. On each resume the stock codes wanted by quote-listening
 * components are merged without duplicates and requested together with realtime data, whose
 * replies return through the same handler.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.quote.QuoteDataListener;
import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.components.AdvWidget;
import com.wellebex.winner.application.hsactivity.home.components.AnnouncementView;
import com.wellebex.winner.application.hsactivity.home.components.CircleMenuView;
import com.wellebex.winner.application.hsactivity.home.components.HomeComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeFunctionButtons;
import com.wellebex.winner.application.hsactivity.home.components.HomeIndexComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeNewsComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeNineCaseComponent;
import com.wellebex.winner.application.hsactivity.home.components.InfoWidget;
import com.wellebex.winner.application.hsactivity.home.components.MyStockWidget;
import com.wellebex.winner.application.hsactivity.home.components.WebviewWidget;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页
 */
public class HomeConfigActivity extends AbstractActivity{
	/**
	 * Set to 1 when a code-10 circle menu module is built and never reset here, so it stays 1 for
	 * the rest of the process.
	 */
	public static int homeFlag = 0;
	private static HomeConfigActivity instance;
	private static String defaultModules = "1,2,3,4,5";
	/**
	 * Package-visible because HomeConfigHandler iterates this list to deliver network events.
	 */
	ArrayList<HomeComponent> widgets = new ArrayList<HomeComponent>();
	LinearLayout bubbleLayout;
	
	/**
	 * 小部件高度
	 */
	private int widgetHeight;

	/**
	 * Passed to every component and given to each request as its reply target, so all results
	 * arrive on this one handler.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new HomeConfigHandler(this);
	/**
	 * Cleared on pause and rebuilt on each resume from the components' current code lists.
	 */
	private ArrayList<CodeInfo> selectedCodes = new ArrayList<CodeInfo>();

	/**
	 * A non-numeric entry such as "a" throws NumberFormatException, and onWellebexCreate does not
	 * catch it.
	 */
	private int parseInt(String moduleCode) {
		return Integer.valueOf(moduleCode);
	}
	
    /**
     * Maps a module code to its component and has it build its view against parent; codes without
     * a case, such as 9, return null and the caller skips them.
     */
    private HomeComponent createWidget(ViewGroup parent, int homeModuleType) {
    	HomeComponent homeModuleComponent = null;
    	
    	switch (homeModuleType) {
        case 1:
        	homeModuleComponent = new HomeFunctionButtons(this, handler);
            break;
        case 2:
        	homeModuleComponent = new HomeIndexComponent(this, handler);
            break;
        case 3:
        	homeModuleComponent = new AdvWidget(this, handler);
            break;
        case 4:
        	homeModuleComponent = new HomeNewsComponent(this, handler);
            break;
        case 5:
        	homeModuleComponent = new AnnouncementView(this, handler);
            break;
        case 6:
        	homeModuleComponent = new MyStockWidget(this, handler);
            break;
        case 7:
        	homeModuleComponent = new HomeNineCaseComponent(this, handler);
            break;
        case 8:
        	homeModuleComponent = new InfoWidget(this, handler);
            break;
        case 10:
        	homeModuleComponent = new CircleMenuView(this, handler);
        	homeFlag = 1;
            break;
        case 11:
        	// WebviewWidget needs widgetHeight, so that value is computed in onWellebexCreate
        	// before any module is created.
        	homeModuleComponent = new WebviewWidget(this, handler, widgetHeight);
            break;
        }
    	if (homeModuleComponent != null) {
    		homeModuleComponent.getView(parent);
    	}
        
    	return homeModuleComponent;
    }

	private boolean configured = false;

	/**
	 * Runs on the first resume of this instance only; configured is per instance, so a recreated
	 * home activity repeats these requests.
	 */
	private void initOnce() {
		if (!configured) {
			// 需要刷新标题栏
			setBtn.setVisibility(View.VISIBLE);

			//构建公告框数据
			TradeRequestSender.requestAnnouncement(null, "1");

			//图片初始化
			AppUtil.initImages(this);

			// 客服热线,短信中心号码等信息
			WinnerApplication.getInstance().getServiceInfo().refresh();
			configured = true;
		}

	}

	/**
	 * Reads the platform's status_bar_height dimension; if the identifier lookup returns 0, the
	 * height is taken as 0.
	 */
	public int getStatusBarHeight() {
		int statusBarHeight = 0;
		Resources res = getResources();
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = res.getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;	
	}
	
	/**
	 * 首页
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home_activity);
		
		DtkConfig.getInstance().setApplicationContext(getApplicationContext());
		
		final LinearLayout moduleLayout = (LinearLayout) findViewById(R.id.linearLayout);
		
		if (WinnerApplication.getInstance().getParamConfig().isLiteMode()) {
			moduleLayout.setPadding(0, 0, 0, 0);
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;// 屏幕宽
		// Example: with heightPixels 1920, dip2px(254) giving 762 and a 72-pixel status bar,
		// widgetHeight is 1920 - 762 - 72 - 10 = 1076.
		widgetHeight = dm.heightPixels - AppUtil.dip2px(254.0F) - getStatusBarHeight() - 10;

		bubbleLayout = (LinearLayout) findViewById(R.id.pao);
		// Alpha 0 makes the bubble area fully transparent, whatever the RGB part.
		bubbleLayout.setBackgroundColor(Color.argb(0, 255, 0, 0));
		String date = AppUtil.formatDate(System.currentTimeMillis());
		String fileDate = getWinnerApplication().getSavedTime();
		// A saved time, stored as a millisecond string, takes precedence over the current time as
		// the last date.
		if (fileDate != null) 
		{
			date = AppUtil.formatDate(Long.parseLong(fileDate));
		}
		getWinnerApplication().setLastDate(date);

		// Fills the shared screen size only when the splash screen has not already recorded it.
		if (SplashActivity.screenWidth == 0 || SplashActivity.screenHeight == 0) {
			Display display = getWindowManager().getDefaultDisplay();
			SplashActivity.screenWidth = display.getWidth();
			SplashActivity.screenHeight = display.getHeight();
		}
		getWinnerApplication().getConfig().getString("show_type_home");
		String homeModules = getWinnerApplication().getConfig().getString("home_model");
		if (TextUtils.isEmpty(homeModules)) {
			homeModules = defaultModules;
		}

		// 初始化具体组件
		String[] moduleCodes = homeModules.split(",");
		for (int i = 0; i < moduleCodes.length; i++) {
			String entry = moduleCodes[i];
			// Empty entries such as the middle one in "1,,3" are skipped.
			if (TextUtils.isEmpty(entry)) {
				continue;
			}
			
			int homeModuleCode = parseInt(entry.trim());
			HomeComponent widget;
			// Code 5 goes into the bubble layout; every other code goes into the main module
			// layout.
			if (homeModuleCode == 5 && null != bubbleLayout) {
				widget = createWidget(bubbleLayout, homeModuleCode);
			} else {
				widget = createWidget(moduleLayout, homeModuleCode);
			}
			
			if (widget != null) {
				widgets.add(widget);
			}

			// Runs for every non-empty entry, whatever its code, so the bubble layout becomes
			// visible as soon as one entry is processed.
			if(bubbleLayout.getVisibility() == View.GONE){
				bubbleLayout.setVisibility(View.VISIBLE);
			}
		}

		// OnCreate is delayed until every component exists and its view is attached.
		for (HomeComponent widget : widgets) {
			widget.OnCreate();
		}
		
		// The static reference is published only after all modules are built.
		HomeConfigActivity.instance = this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes a visible soft keyboard, and only otherwise exits the app; other
			// keys return false without calling super.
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
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.app_name);
	}

	/**
	 * Left empty so the home screen puts no text on the left button.
	 */
	@Override
	public void setLeftHomeButtonText(ImageButton leftBtn) {
	}
	@Override
	protected void onPause() {

		selectedCodes.clear();

		super.onPause();

		//交由具体组件处理暂停事件
		for (HomeComponent widget : widgets) {
			widget.OnPause();
		}
	}

	@Override
	protected void onResume() {
		initOnce();
		super.onResume();

		//交由具体组件处理继续事件
		for (HomeComponent widget : widgets) {
			widget.OnResume();
			if(widget instanceof QuoteDataListener){
				List<CodeInfo> checkedList = ((QuoteDataListener)widget).getCodeInfos();
				if (checkedList != null) {
					// Merge example: a first list [A, B] is added whole; a later [B, C] adds only
					// C, giving [A, B, C]; contains relies on CodeInfo equality.
					if (selectedCodes.isEmpty()) {
						selectedCodes.addAll(checkedList);
					} else {
						for (CodeInfo codeInfo : checkedList) {
							if (!selectedCodes.contains(codeInfo)) {
								selectedCodes.add(codeInfo);
							}
						}
					}
				}
			}
		}

		// Quotes are requested only outside lite mode and when at least one code was collected;
		// realtime data is requested on every resume.
		if(!WinnerApplication.getInstance().getParamConfig().isLiteMode() && selectedCodes != null && !selectedCodes.isEmpty()){
			TradeRequestSender.requestQuotes(selectedCodes, HomeIndexComponent.requestParams, null, handler);
		}
		TradeRequestSender.requestRealtimeData(handler);

		// A pending push forwards to the "1-22" target; a failure there is only printed, so the
		// resume still completes.
		if (BaseBroadcastReceiver.hasPendingPush()) {
			try {
				EventTracker.forward(this, "1-22");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The static reference goes with this activity, so a destroyed home is not kept alive.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onShowSoftKeyboard() {
		// Only news components pause while the soft keyboard is up; onExitSoftBoard resumes the
		// same ones.
		for (HomeComponent widget : widgets) {
			if (widget instanceof HomeNewsComponent) {
				widget.OnPause();
			}
		}
	}

	@Override
	public void onExitSoftBoard() {
		for (HomeComponent widget : widgets) {
			if (widget instanceof HomeNewsComponent) {
				widget.OnResume();
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The hybrid engine is attached only if it already exists; this activity never creates it.
		if (WinnerApplication.getInstance().getHybridEngine() != null) {
			WinnerApplication.getInstance().getHybridEngine().attach(this);
		}
	}

}
