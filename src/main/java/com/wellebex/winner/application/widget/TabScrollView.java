/*
 * Horizontal tab bar that builds one Button per tab name, tags each with its index and styles the
 * first, last and middle tabs with different backgrounds, highlighting the selected one. setStyle
 * must run before setTabs: it measures the screen, reads how many tabs fit on one page and creates
 * the click listener that setTabs attaches. Taps go through TabClickListener. A drag reports
 * TOUCH_SCROLL, and a finger lift starts ScrollRunnable polling on the handler from setHandler,
 * which must be set before touch events arrive. A more-tip image overlays the bar when there are
 * more tabs than fit on a page.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.callback.TabChangeListener;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.ColorUtil;

import java.util.ArrayList;

public class TabScrollView extends HorizontalScrollView{
	private int tabCount;
	private int tabWidth;
	private int screenWidth;
	/**
	 * Tabs per screen width; setStyle replaces this from config, or with 4 when the config value
	 * is not a number.
	 */
	private int tabNumInPage = 3;
	
	View.OnClickListener tabClickListener;
	
	View selectedView;
	View clickedView;
	TabChangeListener tabChangeListener;
	Handler handler;
	/**
	 * Indices of tabs that may be clicked again while already selected; TabClickListener reads
	 * them at click time.
	 */
	ArrayList<Integer> enabledTabIds = new ArrayList<Integer>();
	
	private int tabStyle = 0; //0为默认Tab样式
	
	//tab数量超过规定宽度时，显示一个提示按钮
	boolean showMoreTip = false;
	ImageView moreTipView;
	FrameLayout.LayoutParams moreTipParams;
	/**
	 * Left margin of the more-tip when the bar is unscrolled; ScrollRunnable adds the scroll
	 * offset to it.
	 */
	int moreTipMarginLeft;
	
	//滚动监听属性
	ScrollStateListener stateListener = new NoOpScrollStateListener(this);
	/**
	 * Offset seen by the previous poll; the large negative start differs from any real offset, so
	 * the first poll reports FLING and polls again.
	 */
	int lastScrollX = -9999999;
	ScrollState scrollState = ScrollState.IDLE;
	/**
	 * Poll interval for ScrollRunnable, in milliseconds.
	 */
	int scrollDelay = 50;
	
	/**
	 * A single instance, so removeCallbacks here and in ScrollRunnable cancels every pending poll.
	 */
	private Runnable scrollRunnable = new ScrollRunnable(this);
	 
	@SuppressWarnings("deprecation")
	public void setStyle(int style){
		WindowManager wm = (WindowManager) getContext()  
	            .getSystemService(Context.WINDOW_SERVICE);  
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		try {
			// A config value that does not parse as an integer falls back to 4, not to the field's
			// default of 3.
			tabNumInPage = Integer.valueOf(WinnerApplication.getInstance().getConfig().getString("tab_num_in_quotepage"));
		} catch (NumberFormatException e) {
			tabNumInPage = 4;
		}
		// Integer division: a 1080 px screen with 4 tabs per page gives 270 px per tab.
		tabWidth = screenWidth / tabNumInPage;
		setHorizontalScrollBarEnabled(false);

		tabStyle = style;
		
		setBackgroundColor(style == 0 ? ColorUtil.getColor(R.color.quote_title_bg_color) : ColorUtil.getColor(R.color.product_page_bg));
		// Full width, and the title height plus 10 px; the margins are then cleared on the same
		// params.
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int)getResources().getDimension(R.dimen.title_height) + 10));
		((FrameLayout.LayoutParams)getLayoutParams()).setMargins(0, 0, 0, 0);

		// Created here, so buttons built by setTabs before setStyle would get no listener.
		tabClickListener = new TabClickListener(this);
	}

	/**
	 * Applies the last tapped tab as the selected one, for taps whose switch TabClickListener did
	 * not make; calling it again, or for a tab already selected, changes nothing.
	 */
	public void commitClickedTab(){
		if(selectedView != clickedView){
			setUnselectedStyle(selectedView);
			selectedView = clickedView;
			setSelectedStyle(selectedView);
		}
	}
	
	public TabScrollView(Context context) {
		super(context);
	}

	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void setTabs(String[] tabs, TabChangeListener listener) {
		// Fewer tabs than a page stretch to fill the screen: 2 tabs on a 1080 px screen get 540 px
		// each.
		if(tabs.length < tabNumInPage)
			tabWidth = screenWidth / tabs.length;
		
		// The tip is used only when the tabs exceed one page and the app enables it.
		if(tabs.length > tabNumInPage && AppUtil.isMoreTipEnabled()){
			showMoreTip = true;
		}
		
		this.tabChangeListener = listener;
		
		// One params object is shared by every button, each set to the same width and zero
		// margins.
		FrameLayout.LayoutParams param = new LayoutParams(0, LayoutParams.FILL_PARENT);

		tabCount = tabs.length;
		
		LinearLayout tabBarLayout = new LinearLayout(getContext());
		tabBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		FrameLayout frameLayout = new FrameLayout(getContext());
		int count = 0;
		for (String tabName : tabs) {
			Button button = new Button(getContext());
			button.setPadding(0, 0, 0, 0);
			button.setSingleLine(true);
			button.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			button.setTextColor(tabStyle == 0 ? getResources().getColor(R.color.tab_normal_btn_color) : getResources().getColor(R.color.product_store_text_black));
			button.setText(tabName);
			button.setBackgroundResource(R.drawable.transparent);
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
			// The first tab starts selected with the highlighted left background; the last and
			// middle tabs get their plain backgrounds.
			if (count == 0) {
				selectedView = button;
				button
						.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
				button.setTextColor(ColorUtil.getColor( R.color.pressed_btn_color1));
			} else if (count == tabs.length - 1) {
				button.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
			} else {
				button.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
			}
			count++;
			// count was already incremented, so the tag is the zero-based index that the style
			// methods read back.
			button.setTag(Integer.valueOf(count - 1));
			button.setOnClickListener(tabClickListener);
			param.width = tabWidth;
			param.setMargins(0, 0, 0, 0);
			button.setLayoutParams(param);
			tabBarLayout.addView(button);
		}
		
		frameLayout.addView(tabBarLayout);
		
		if(showMoreTip){
			moreTipView = new ImageView(getContext());
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.more_tip);
			moreTipView.setImageBitmap(bmp);
			
			moreTipParams = new FrameLayout.LayoutParams(bmp.getWidth(), LayoutParams.WRAP_CONTENT);
			// Places the tip 25 px in from the right edge, using SplashActivity's screen width:
			// 1080 px and a 40 px image give a margin of 1015.
			moreTipMarginLeft = SplashActivity.screenWidth - bmp.getWidth() - 25;
			moreTipParams.setMargins(moreTipMarginLeft, 0, 0, 0);
			moreTipParams.gravity = Gravity.CENTER_VERTICAL;
			
			moreTipView.setLayoutParams(moreTipParams);
			frameLayout.addView(moreTipView);
		}
		
		// A HorizontalScrollView holds one child, so the tabs of an earlier call go first.
		removeAllViews();
		// After removeAllViews the bar has no children, so the override below inserts no divider
		// before this one.
		addView(frameLayout);
	}
	
	/**
	 * The list is kept by reference, so later changes to it change which selected tabs can be
	 * clicked again.
	 */
	public void setTabsWithEnabledIds(String[] tabs, TabChangeListener listener, ArrayList<Integer> enabledIds) {
		this.enabledTabIds = enabledIds;
		setTabs(tabs, listener);
	}

	@Override
	public void addView(View child) {
		if(getChildCount() != 0){
			ImageView img = new ImageView(getContext());
			img.setBackgroundResource(R.drawable.quote_functionbar_tab_line);
			addView(img, 2, LayoutParams.FILL_PARENT);
		}
		super.addView(child);
	}

	/**
	 * Moves the selected styling to the tab at index without asking the tab change listener or
	 * updating clickedView; setTabs must have built the layout and index must name an existing
	 * tab.
	 */
	public void selectTab(int index) {
		setUnselectedStyle(selectedView);
		// Tab n is child n of the tab bar, inside the FrameLayout that is this view's only child.
		selectedView = ((LinearLayout) ((FrameLayout) getChildAt(0)).getChildAt(0)).getChildAt(index);
		setSelectedStyle(selectedView);
	}

	protected void setSelectedStyle(View v) {
		int position = (Integer) v.getTag();
		if(v instanceof Button)
			((Button) v).setTextColor(ColorUtil.getColor( R.color.pressed_btn_color1));
		// The tag picks the background: 0 is left, tabCount minus 1 is right, others are middle; a
		// single tab takes the left style.
		if (position == 0) {
			v.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
		} else if (position == tabCount - 1) {
			v.setBackgroundResource(R.drawable.quote_functionbar_tab_r_highlighted);
		} else {
			v.setBackgroundResource(R.drawable.quote_functionbar_tab_c_highlighted);
		}
	}

	 void setUnselectedStyle(View v) {
		// Mirrors setSelectedStyle with the plain backgrounds, and picks the text color by
		// tabStyle.
		int position = (Integer) v.getTag();
		
		if(v instanceof Button)
			((Button) v).setTextColor(tabStyle == 0 ? ColorUtil.getColor(R.color.pressed_btn_color2) : ColorUtil.getColor(R.color.product_store_text_black));
		if (position == 0) {
			v.setBackgroundResource(R.drawable.quote_functionbar_tab_l);
		} else if (position == tabCount - 1) {
			v.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
		} else {
			v.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// A drag cancels any queued poll, so a poll started by an earlier lift cannot report IDLE
		// or FLING during the drag.
		case MotionEvent.ACTION_MOVE:
			// The tip hides once the bar is scrolled past 2 px, the same threshold ScrollRunnable
			// uses.
			if(showMoreTip && getScrollX() > 2)
				moreTipView.setVisibility(View.GONE);
			scrollState = ScrollState.TOUCH_SCROLL;
			stateListener.onScrollStateChanged(scrollState);
			
			handler.removeCallbacks(scrollRunnable);
			break;
		case MotionEvent.ACTION_UP:
			if(showMoreTip && (getScrollX() > 2))
				moreTipView.setVisibility(View.GONE);
			// Polling starts on lift; if the offset matches the one the last poll stored, the
			// first run reports IDLE at once, otherwise it reports FLING until the offset settles.
			handler.post(scrollRunnable);
			break;
		default:
			break;
		}
		// The event always goes on to the superclass, so normal scrolling still happens.
		return super.onTouchEvent(ev);
	}
}
