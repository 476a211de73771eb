/*
 * Drives the home screen's modules: the index strip, the watchlist rows, the advert flipper, the
 * info list, the circle menu and the web widget's JavaScript bridge. Expected values are computed
 * from the test server's securities, minute data and market clock, so they track whatever quotes
 * the app received. Some tests write a setting through TestSupport.setting before AppRunner.start,
 * so the new value is in place when the home is built. A tap is checked either by the function id
 * from TestSupport.lastFunction or by the screen that AppRunner.follow or nextStarted returns.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import static com.wellebex.winner.TestSupport.percent;
import static com.wellebex.winner.TestSupport.price;
import static com.wellebex.winner.TestSupport.security;
import static com.wellebex.winner.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.UrlPageActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoDetailActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.setting.About;

/** The home's index strip, my stocks, adverts, info list, circle menu and web widget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeModulesTest {

	private static String[] indexCodes() {
		// The configured order of "home_indexs" is the order the strip is expected to show, so
		// code i pairs with strip child i.
		return WinnerApplication.getInstance().getConfig().getString("home_indexs").split(",");
	}

	/** The strip's item i shows the index's name, price, change and amount, red up and green down. */
	private static void assertIndexItem(Activity home, int i) {
		String code = indexCodes()[i];
		View item = ((ViewGroup) home.findViewById(R.id.home_index_vf)).getChildAt(i);
		assertEquals(security(code).name, ((TextView) item.findViewById(R.id.TV_home_index_name)).getText().toString());
		TextView price = (TextView) item.findViewById(R.id.TV_home_index_price);
		assertEquals(text(price(code)), price.getText().toString());
		// The shown percent is rounded text, and a tolerance of 0.006 covers rounding to two
		// decimals, which is off by at most 0.005.
		assertEquals(percent(code), percent((TextView) item.findViewById(R.id.TV_home_index_updownprecent)), 0.006);
		double amount = 0;
		// Sums the minute amounts from minute 0 through the current clock minute inclusive. With
		// clock 2, for example, minutes 0, 1 and 2 are added, and the total is compared in units
		// of 亿 (1e8).
		for (int m = 0; m <= clock(); m++) {
			amount += security(code).minutes.get(m).amount;
		}
		String money = ((TextView) item.findViewById(R.id.TV_home_index_money)).getText().toString();
		assertEquals(amount / 1e8, Double.parseDouble(money.replace("亿", "")), 0.006);
		int color = price.getCurrentTextColor();
		// A positive change must be drawn with red dominating green; a zero or negative change
		// must not, so a flat index shown in red fails too.
		assertEquals(percent(code) > 0, Color.red(color) > Color.green(color));
	}

	private static int clock() {
		return com.wellebex.server.BrokerServer.getInstance().getMarket().getClock();
	}

	@Test
	public void indexStripShowsTheFirstIndexesAndFollowsPushes() {
		Activity home = AppRunner.start();
		// Only the first three items are checked here; the 4th and 5th are loaded by a swipe in
		// the next test.
		for (int i = 0; i < 3; i++) {
			assertIndexItem(home, i);
		}
		// Pushing and then idling lets the new quotes reach the views; assertIndexItem recomputes
		// its expectations from the server, so the second pass checks the pushed values.
		Transport.pushNow();
		AppRunner.idle();
		for (int i = 0; i < 3; i++) {
			assertIndexItem(home, i);
		}
		((ViewGroup) home.findViewById(R.id.home_index_vf)).getChildAt(1).performClick();
		assertEquals("1-6", TestSupport.lastFunction());
	}

	/** A swipe to the end asks for the indexes now shown from the left edge: the 4th and 5th load. */
	@Test
	public void indexStripSwipeAsksForTheIndexesShown() {
		Activity home = AppRunner.start();
		View strip = home.findViewById(R.id.home_index_hs);
		long t = SystemClock.uptimeMillis();
		// Press at x 310, then twelve moves 30 px left and 100 ms apart, then release at x -50
		// (310 − 12·30) after 1.3 s: a 360 px leftward drag. The 1000 ms idle lets the scroll
		// settle and the new indexes arrive.
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 310, 20, 0));
		for (int i = 1; i <= 12; i++) {
			strip.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 310 - i * 30, 20, 0));
		}
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, -50, 20, 0));
		AppRunner.idleFor(1000);
		assertIndexItem(home, 3);
		assertIndexItem(home, 4);
	}

	@Test
	public void myStocksShowsAtMostThreeWatchlistRows() {
		Activity home = AppRunner.start();
		assertTrue(TestSupport.shows(home.findViewById(R.id.container), "无自选股列表"));
		// Four codes are watched but three rows are expected, namely the first three in watch
		// order.
		String[] codes = { "600519-4353", "000001-4609", "300750-4609", "600000-4353" };
		TestSupport.watch(codes);
		home = AppRunner.start();
		ViewGroup rows = (ViewGroup) home.findViewById(R.id.container);
		int shown = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Only HomeMyStockView children count; any other child of the container is skipped,
			// and shown indexes codes, so the rows must appear in watch order.
			if (rows.getChildAt(i) instanceof HomeMyStockView) {
				HomeMyStockView row = (HomeMyStockView) rows.getChildAt(i);
				assertEquals(security(codes[shown]).name, row.getStockInfo().getStockName());
				assertTrue(TestSupport.shows(row, text(price(codes[shown]))));
				shown++;
			}
		}
		assertEquals(3, shown);
		rows.getChildAt(0).performClick();
		assertEquals("1-6", TestSupport.lastFunction());
		// All four codes remain in the stock manager; the three-row limit applies only to the home
		// display.
		assertEquals(codes.length, WinnerApplication.getInstance().getStockManager().getStockList().size());
	}

	/** Pushes after the start reach each row, also past a watched code that the server does not know. */
	@Test
	public void myStocksFollowPushes() {
		String[] codes = { "600519-4353", "000001-4609" };
		// The unknown code is watched first, so the rows after it must still be updated by the
		// push.
		TestSupport.watch("999999-4353");
		TestSupport.watch(codes);
		Activity home = AppRunner.start();
		Transport.pushNow();
		AppRunner.idle();
		for (String code : codes) {
			assertTrue(TestSupport.shows(home.findViewById(R.id.container), text(price(code))));
		}
	}

	@Test
	public void advertsFlipEvery4sAndOpenTheirTargets() throws Exception {
		// Two comma-separated entries of four |-separated fields each. The first targets service
		// 102 and the second a file URL, which is why one tap opens InfoServiceActivity and the
		// other UrlPageActivity.
		TestSupport.setting("home_adverts", "1|每日要闻|102|winner_advert_1,2|官网|file:///android_asset/www/desktop.html|winner_advert_2");
		Activity home = AppRunner.start();
		ViewFlipper adverts = (ViewFlipper) home.findViewById(R.id.viewfliper);
		assertEquals(2, adverts.getChildCount());
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.page_indicator)).getChildCount());
		// At 3.9 s the first page still shows and at 4.1 s the second does, so the flip falls
		// between those two times.
		AppRunner.idleFor(3900);
		assertEquals(0, adverts.getDisplayedChild());
		AppRunner.idleFor(200);
		assertEquals(1, adverts.getDisplayedChild());
		// Robolectric's ViewAnimator turns pages past the flipper's own setDisplayedChild, which a
		// device's flip goes through; turning by hand tells the widget the page as a device does.
		adverts.setDisplayedChild(0);
		TestSupport.touch(adverts);
		Activity service = AppRunner.follow(home);
		assertTrue(service instanceof InfoServiceActivity);
		for (String title : TestSupport.titles("102")) {
			assertTrue(TestSupport.shows(service.getWindow().getDecorView(), title));
		}
		adverts.setDisplayedChild(1);
		TestSupport.touch(adverts);
		Activity page = AppRunner.follow(home);
		assertTrue(page instanceof UrlPageActivity);
		assertEquals("file:///android_asset/www/desktop.html",
				shadowOf((WebView) page.findViewById(R.id.desktop_webview)).getLastLoadedUrl());
	}

	/** Module 8 lists the items of the second home_info_no entry; a tap opens the item. */
	@Test
	public void infoListShowsItsServiceAndOpensAnItem() throws Exception {
		Activity home = AppRunner.start();
		ViewGroup modules = (ViewGroup) home.findViewById(R.id.linearLayout);
		ListView list = (ListView) modules.getChildAt(modules.getChildCount() - 1).findViewById(R.id.infolist);
		// home_info_no holds comma-separated "title-number" entries; the second entry's number is
		// the service whose titles the list must hold, one row per title.
		String service = WinnerApplication.getInstance().getConfig().getString("home_info_no").split(",")[1].split("-")[1];
		assertEquals(TestSupport.titles(service).size(), list.getCount());
		AppRunner.idleFor(100);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = AppRunner.follow(home);
		assertTrue(detail instanceof InfoDetailActivity);
		assertTrue(TestSupport.shows(detail.getWindow().getDecorView(), TestSupport.titles(service).get(0)));
	}

	@Test
	public void circleMenuAndWebWidgetOpenTheirScreens() throws Exception {
		// The setting lists the modules the home builds; with these values the circle layout and
		// the home web view are both present.
		TestSupport.setting("home_model", "10,11");
		Activity home = AppRunner.start();
		String[] functions = WinnerApplication.getInstance().getConfig().getString("desktop_function").split(",");
		// The circle holds one child per desktop_function entry.
		assertEquals(functions.length, ((ViewGroup) home.findViewById(R.id.circle_layout)).getChildCount());
		TestSupport.tap(home, "关于");
		assertTrue(AppRunner.follow(home) instanceof About);
		WebView web = (WebView) home.findViewById(R.id.home_web);
		assertEquals("file:///android_asset/www/shjqwjs/index.html", shadowOf(web).getLastLoadedUrl());
		// The bridge is fetched by the name "ncp" under which it was added to the WebView.
		WebviewWidget bridge = (WebviewWidget) shadowOf(web).getJavascriptInterface("ncp");
		// Since API 17 a WebView only exposes to JavaScript the methods annotated with
		// @JavascriptInterface, so this guards that callOnJs2 stays callable from the page.
		assertTrue(WebviewWidget.class.getMethod("callOnJs2", int.class).isAnnotationPresent(JavascriptInterface.class));
		int[] tags = { 1, 2, 5 };
		Class<?>[] screens = { MyStockActivity.class, DapanStockActivity.class, PaimingStockActivity.class };
		// Tags 1, 2 and 5 must each start exactly the screen at the same index in screens.
		for (int i = 0; i < tags.length; i++) {
			bridge.callOnJs2(tags[i]);
			Intent next = AppRunner.nextStarted(home);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// Tag 19 only records the function id "1-19" and starts no screen, which the null from
		// nextStarted confirms.
		bridge.callOnJs2(19);
		assertEquals("1-19", TestSupport.lastFunction());
		assertNull(AppRunner.nextStarted(home));
	}
}
