/*
 * Tests the watchlist screen: its list, column sorting, the info and recent-browse tabs, the
 * history and stock-info modes and upload/download with the test server. open() starts the home,
 * taps a button by title, follows the started screen and idles 100 ms. column() reads one cell of
 * every visible row, names() maps codes to the server's security names, and confirm() presses the
 * positive button of the latest alert. The order of CODES is the expected display order unless a
 * sort is applied.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import static com.wellebex.winner.TestSupport.security;
import static com.wellebex.winner.TestSupport.shows;
import static com.wellebex.winner.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.server.BrokerServer;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.activity.InfoDetailActivity;
import com.wellebex.winner.util.AppUtil;

/** 我的自选 ("1-7"): the watchlist, its info and recent tabs, the history and info modes, sync. */
@RunWith(RobolectricTestRunner.class)
public class MyStockActivityTest {

	/**
	 * Four "code-number" entries; their order is the watch order and the default row order.
	 */
	private static final String[] CODES = { "600519-4353", "000001-4609", "300750-4609", "600000-4353" };

	/** Opens the screen from the home's button with this title. */
	private static Activity open(String button) {
		Activity home = AppRunner.start();
		tap(home, button);
		Activity screen = AppRunner.follow(home);
		AppRunner.idleFor(100);
		return screen;
	}

	/** The text of one cell (column) of each row shown. */
	private static List<String> column(Activity screen, int column) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		List<String> cells = new ArrayList<String>();
		// Only rows currently laid out are read (getChildCount, not the adapter count); each row
		// must be a ViewGroup whose child at the given index is a TextView: column 0 is the name,
		// column 1 the price.
		for (int i = 0; i < list.getChildCount(); i++) {
			cells.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(column)).getText().toString());
		}
		return cells;
	}

	private static List<String> names(String... codes) {
		List<String> names = new ArrayList<String>();
		for (String code : codes) {
			names.add(security(code).name);
		}
		return names;
	}

	private static void confirm() {
		// The dialog must have been shown before this call; the 100 ms idle lets the chosen
		// action's request finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRunner.idleFor(100);
	}

	@Test
	public void watchlistShowsItsStocksFollowsPushesAndOpensAStock() {
		TestSupport.watch(CODES);
		Activity screen = open("自选股");
		assertTrue(screen instanceof MyStockActivity);
		assertTrue(shows(screen.getWindow().getDecorView(), "我的自选"));
		assertEquals(names(CODES), column(screen, 0));
		Transport.pushNow();
		AppRunner.idleFor(100);
		for (int i = 0; i < CODES.length; i++) {
			assertEquals(TestSupport.text(TestSupport.price(CODES[i])), column(screen, 1).get(i));
		}
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		// Clicking the third row records function "1-6".
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("1-6", TestSupport.lastFunction());
	}

	/** All the watchlist on one page; a column title sorts by it, descending first. */
	@Test
	public void watchlistSortsByAColumnOnOnePage() {
		TestSupport.watch(CODES);
		Activity screen = open("自选股");
		// The "共N只" counter equals the watch count, showing every stock on one page.
		assertTrue(shows(screen.getWindow().getDecorView(), "共" + CODES.length + "只"));
		List<String> byChange = new ArrayList<String>(java.util.Arrays.asList(CODES));
		Collections.sort(byChange, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Compares b before a, so the list is sorted by change descending, which is what
				// the first tap on 涨幅 must give.
				return Double.compare(TestSupport.percent(b), TestSupport.percent(a));
			}
		});
		tap(screen, "涨幅");
		AppRunner.idleFor(100);
		assertEquals(names(byChange.toArray(new String[0])), column(screen, 0));
		tap(screen, "涨幅");
		AppRunner.idleFor(100);
		// The second tap on 涨幅 flips to ascending.
		Collections.reverse(byChange);
		assertEquals(names(byChange.toArray(new String[0])), column(screen, 0));
		tap(screen, "证券名称");
		AppRunner.idleFor(100);
		// Tapping 证券名称 must leave the ascending-by-change order shown.
		assertEquals(names(byChange.toArray(new String[0])), column(screen, 0));
	}

	@Test
	public void infoTabShowsItemsNamingTheStocksAndRecentTabTheLastViewed() throws Exception {
		TestSupport.watch(CODES);
		Activity screen = open("自选股");
		tap(screen, "自选资讯");
		AppRunner.idleFor(100);
		// Rows are fetched by the comma-joined watch codes; the size check makes sure the data is
		// rich enough for the test to mean something.
		List<String> titles = TestSupport.column(TestSupport.rows(730101, "codes", android.text.TextUtils.join(",", CODES)),
				"vc_title");
		assertTrue(titles.size() >= 3);
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		assertEquals(titles.size(), list.getCount());
		for (String title : titles) {
			assertTrue(shows(list, title));
		}
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = AppRunner.follow(screen);
		assertTrue(detail instanceof InfoDetailActivity);
		assertTrue(shows(detail.getWindow().getDecorView(), titles.get(0)));
		// 601318 is browsed first and 000002 last; the recent tab must list the latest first, so
		// 000002 comes before 601318.
		for (String code : new String[] { "601318-4353", "000002-4609" }) {
			WinnerApplication.getInstance().getMyStockManager().addRecentBrowse(AppUtil.parseCodeInfo(code));
		}
		tap(screen, "最近浏览");
		AppRunner.idleFor(100);
		assertEquals(names("000002-4609", "601318-4353"), column(screen, 0));
	}

	@Test
	public void historyAndStockInfoButtonsOpenThoseModes() throws Exception {
		// desktop_function takes "id:title" entries, so open() can find these two buttons by their
		// titles.
		TestSupport.setting("desktop_function", "1-12:最近浏览,1-45:自选资讯");
		TestSupport.watch(CODES[0]);
		WinnerApplication.getInstance().getMyStockManager().addRecentBrowse(AppUtil.parseCodeInfo(CODES[1]));
		Activity history = open("最近浏览");
		// The mode is chosen by the "type" extra: "history" here, "stockinfo" below.
		assertEquals("history", history.getIntent().getStringExtra("type"));
		assertTrue(shows(history.findViewById(com.wellebex.stockwinner.nxsh.R.id.title_text), "最近浏览"));
		assertEquals(names(CODES[1]), column(history, 0));
		Activity info = open("自选资讯");
		assertEquals("stockinfo", info.getIntent().getStringExtra("type"));
		assertTrue(shows(info.findViewById(com.wellebex.stockwinner.nxsh.R.id.title_text), "自选资讯"));
		assertTrue(shows(info.findViewById(android.R.id.list),
				TestSupport.column(TestSupport.rows(730101, "codes", CODES[0]), "vc_title").get(0)));
	}

	@Test
	public void uploadAndDownloadSyncTheWatchlist() {
		// Resets the server so no saved watchlist exists and the local list starts empty.
		BrokerServer.reset();
		Activity screen = open("自选股");
		assertTrue(shows(screen.getWindow().getDecorView(), "暂无数据"));
		tap(screen, "下载自选股");
		confirm();
		assertEquals("服务器上没有您的自选股", ShadowToast.getTextOfLatestToast());
		assertTrue(shows(screen.getWindow().getDecorView(), "共0只"));
		TestSupport.watch(CODES[0], CODES[1]);
		tap(screen, "上传自选股");
		confirm();
		assertEquals("自选股已上传至服务器", ShadowToast.getTextOfLatestToast());
		// After removing CODES[0] locally, a download must bring back both stocks in the uploaded
		// order.
		WinnerApplication.getInstance().getMyStockManager().remove(AppUtil.parseCodeInfo(CODES[0]));
		tap(screen, "下载自选股");
		confirm();
		assertEquals("自选股已下载至本地", ShadowToast.getTextOfLatestToast());
		assertEquals(names(CODES[0], CODES[1]), column(screen, 0));
	}

	/** With mystockdefendtype 1 a sync needs a trade sign-in first. */
	@Test
	public void syncAsksForTheTradeSignInWhenTheSettingsSaySo() throws Exception {
		TestSupport.setting("mystockdefendtype", "1");
		Activity screen = open("自选股");
		tap(screen, "上传自选股");
		assertEquals("您未曾登录过交易！请登录交易后上传我的自选。",
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the dialog records "1-21-1" for the trade sign-in.
		confirm();
		assertEquals("1-21-1", TestSupport.lastFunction());
	}
}
