/*
 * Covers the home's news tabs, which come from "home_info_no" entries of the form "title-number".
 * tab() finds a tab by its title under R.id.tabview, clicks it and idles 100 ms before the test
 * reads the list. Expected counts and first titles come from the test server through
 * TestSupport.rows and column, so the checks follow the server data rather than fixed strings. One
 * test swaps home_info_no for a single type-9 entry.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import static com.wellebex.winner.TestSupport.column;
import static com.wellebex.winner.TestSupport.rows;
import static com.wellebex.winner.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.data.info.InfoConstants;

/** The home's news tabs (home_info_no): my stocks, info services, index info, messages, image rows, the type grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNewsTest {

	private static void tab(Activity home, String title) {
		TestSupport.find(home.findViewById(R.id.tabview), title).performClick();
		AppRunner.idleFor(100);
	}

	@Test
	public void myStockTabShowsTheWatchlistAndFollowsPushes() {
		String[] codes = { "600519-4353", "300750-4609" };
		TestSupport.watch(codes);
		Activity home = AppRunner.start();
		ListView list = (ListView) home.findViewById(R.id.list);
		// One list row per watched code.
		assertEquals(codes.length, list.getCount());
		Transport.pushNow();
		AppRunner.idleFor(100);
		for (String code : codes) {
			assertTrue(shows(list, TestSupport.security(code).name));
			assertTrue(shows(list, TestSupport.text(TestSupport.price(code))));
		}
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("1-6", TestSupport.lastFunction());
	}

	@Test
	public void infoTabsListTheirItems() throws Exception {
		Activity home = AppRunner.start();
		String[] entries = WinnerApplication.getInstance().getConfig().getString("home_info_no").split(",");
		for (String entry : entries) {
			// The part before the dash of each entry must appear as a tab title.
			assertTrue(shows(home.findViewById(R.id.tabview), entry.split("-")[0]));
		}
		ListView list = (ListView) home.findViewById(R.id.infolist);
		// Entries 1 and 2 are opened in turn, and the number after each dash is the service whose
		// titles must fill the shared info list.
		for (int i = 1; i <= 2; i++) {
			tab(home, entries[i].split("-")[0]);
			List<String> titles = TestSupport.titles(entries[i].split("-")[1]);
			assertEquals(titles.size(), list.getCount());
			assertTrue(shows(list, titles.get(0)));
		}
		tab(home, "指数");
		// Expected index-info rows are the server rows filtered on l_info_type equal to
		// InfoConstants.INDEX_INFO_TYPE.
		List<String> titles = column(rows(730011, "l_info_type", InfoConstants.INDEX_INFO_TYPE), "vc_title");
		assertEquals(titles.size(), list.getCount());
		assertTrue(shows(list, titles.get(0)));
		// index info needs a trade sign-in first
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Besides the toast, the tap records function "1-21-1" for the sign-in.
		assertEquals("1-21-1", TestSupport.lastFunction());
	}

	@Test
	public void messageTabShowsMessagesAndPagesThroughThem() throws Exception {
		Activity home = AppRunner.start();
		tab(home, "消息");
		ListView list = (ListView) home.findViewById(R.id.message_list);
		List<String> ids = column(rows(730003), "l_msg_id");
		assertEquals(ids.size(), list.getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppRunner.idle();
		View dialog = null;
		// Picks the shown dialog that has a "下一条" button; if several match, the last one wins, and
		// if none does, dialog stays null.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (TestSupport.find(shown.getWindow().getDecorView(), "下一条") != null) {
				dialog = shown.getWindow().getDecorView();
			}
		}
		// The dialog's text must match the content the server holds for the first message id,
		// fetched by l_msg_id.
		assertTrue(shows(dialog, column(rows(731004, "l_msg_id", ids.get(0)), "vc_content").get(0)));
		TestSupport.find(dialog, "下一条").performClick();
		AppRunner.idle();
		assertTrue(shows(dialog, column(rows(731004, "l_msg_id", ids.get(1)), "vc_content").get(0)));
		// After one "下一条" the counter reads position/total, e.g. "2/5" when the server has five
		// messages.
		assertTrue(shows(dialog, "2/" + ids.size()));
	}

	@Test
	public void imageTabShowsTheRowsOfTheSettings() {
		Activity home = AppRunner.start();
		tab(home, "图文");
		ListView list = (ListView) home.findViewById(R.id.pingan);
		// image_title_items is comma-separated rows; split takes a regex, so "\\|" is needed,
		// because a bare | would be alternation and split every character.
		String[] rows = WinnerApplication.getInstance().getConfig().getString("image_title_items").split(",");
		assertEquals(rows.length, list.getCount());
		assertTrue(shows(list, rows[0].split("\\|")[0]));
	}

	/** Tab type 9 is a grid of the futures markets' security types; a button opens the type's list. */
	@Test
	public void typeGridTabOpensTheTypeList() throws Exception {
		TestSupport.setting("home_info_no", "品种-9");
		Activity home = AppRunner.start();
		ListView list = (ListView) home.findViewById(R.id.list);
		for (String type : new String[] { "大连商品", "上海期货", "郑州商品", "股指期货" }) {
			assertTrue(shows(list, type));
		}
		TestSupport.tap(home, "上海期货");
		Intent next = AppRunner.nextStarted(home);
		assertEquals(PaimingStockActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("上海期货", next.getStringExtra("page_title"));
		// The market is passed as a short extra; the default 0 makes a missing extra fail the
		// comparison.
		assertEquals(16897, next.getShortExtra("page_market", (short) 0));
	}
}
