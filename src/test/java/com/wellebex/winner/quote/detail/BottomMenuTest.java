/*
 * Exercises the bottom menu of the stock detail: the watchlist toggle, the tick-detail button and
 * its popup twin, and buy and sell routing for a plain stock, an index and an option. Each test
 * opens a detail through DetailScreens.open after setUp has reset the market. It then clicks menu
 * views and reads the intents the activity starts, through Robolectric shadows or AppRunner. The
 * option test carries the sign-in through to the trade menu, while the stock test checks only the
 * next_activity_id handed to the sign-in. The logged helper scans the EventTracker log tag for a
 * function id.
 */
package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.trade.TradeLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.TradeMenuActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

/** Job 5: the bottom menu's watchlist button, buy and sell routing and the detail button. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void addAndRemoveShowOnTheHome() {
		// The same code string is parsed again later for the MyStockManager check, so both sides
		// see the same code info.
		StockDetailActivity detail = DetailScreens.open("600000-4353");

		// The first press adds the stock: the label and the icon switch to the delete state and a
		// toast names the stock.
		detail.findViewById(R.id.bmenu_addordel).performClick();
		assertEquals("删除自选", text(detail, R.id.add_my_stock_text));
		assertEquals(R.drawable.del_my_stock_btn,
				shadowOf(((ImageView) detail.findViewById(R.id.add_my_stock_btn)).getDrawable()).getCreatedFromResId());
		assertEquals("浦发银行 添加成功", ShadowToast.getTextOfLatestToast());
		// Starting the home after the add shows whether the watchlist change reached the home list
		// and not only the detail screen.
		Activity home = AppRunner.start();
		assertTrue(AppRunner.visibleTexts(home.getWindow().getDecorView()).contains("浦发银行"));

		// The second press removes the stock; this time the check reads MyStockManager directly
		// instead of starting a new home.
		detail.findViewById(R.id.bmenu_addordel).performClick();
		assertEquals("添加自选", text(detail, R.id.add_my_stock_text));
		assertFalse(WinnerApplication.getInstance().getMyStockManager().contains(AppUtil.parseCodeInfo("600000-4353")));
	}

	@Test
	public void tradeAndDetailRouteByCodeType() {
		StockDetailActivity stock = DetailScreens.open("600000-4353");
		stock.findViewById(R.id.bmenu_MingXi).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each later call sees
		// only the intents started after it.
		Intent tick = shadowOf(stock).getNextStartedActivity();
		assertEquals(ChengjiaomingxiActivity.class.getName(), tick.getComponent().getClassName());
		assertEquals("600000", ((StockInfo2) tick.getSerializableExtra("stock_key")).getCode());
		// the popup's detail item with a per-hand value (its items share the F10 item's listener)
		BottomMenuView menu = DetailScreens.find(stock.getWindow().getDecorView(), BottomMenuView.class);
		// The per-hand value is set before the popup's listener runs, and the test expects it
		// copied into the per_hand extra of the started intent.
		menu.setPerHand(100);
		View pop = ((PopupWindow) ReflectionHelpers.getField(menu, "popupWindow")).getContentView();
		// The listener is taken from the F10 item but called with the mingxi view, so the shared
		// listener learns which item was hit only from its view argument.
		shadowOf((View) pop.findViewById(R.id.widget_menu_f10)).getOnClickListener().onClick(pop.findViewById(R.id.widget_menu_mingxi));
		assertEquals(100, shadowOf(stock).getNextStartedActivity().getIntExtra("per_hand", 0));

		// a plain stock goes to the buy and sell screens (QuoteNavigator.openTrade: 1-21-4-1,
		// 1-21-4-2), through the trade sign-in while no session is open
		stock.findViewById(R.id.bmenu_mairu).performClick();
		// No trade session is open, so the click goes to the sign-in and the buy target travels as
		// next_activity_id.
		assertEquals("1-21-4-1", shadowOf(stock).getNextStartedActivity().getStringExtra("next_activity_id"));
		stock.findViewById(R.id.bmenu_maichu).performClick();
		assertEquals("1-21-4-2", shadowOf(stock).getNextStartedActivity().getStringExtra("next_activity_id"));
		// logged needs the id to be followed by a space or a colon, so 1-21-1 does not match a
		// message that starts with 1-21-10.
		assertTrue(logged("1-21-1"));

		// For an index code the tick button is hidden, and buy is refused with a toast instead of
		// starting an intent.
		StockDetailActivity index = DetailScreens.open("1A0001-4352");
		assertEquals(View.GONE, index.findViewById(R.id.bmenu_MingXi).getVisibility());
		index.findViewById(R.id.bmenu_mairu).performClick();
		assertEquals("该品种不支持交易", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionTradeOpensOnlyAfterTheSignIn() {
		StockDetailActivity option = DetailScreens.open("10007001-12545");
		option.findViewById(R.id.bmenu_mairu).performClick();
		// The option's buy intent is actually launched, so the test works with the real sign-in
		// activity instead of only inspecting the intent.
		Activity login = AppRunner.launch(AppRunner.nextStarted(option));
		assertTrue(login instanceof TradeLoginActivity);
		((EditText) login.findViewById(R.id.trade_login_account)).setText("100100");
		((EditText) login.findViewById(R.id.trade_login_password)).setText("111111");
		login.findViewById(R.id.trade_login_button).performClick();
		// Runs the pending work so the sign-in result is handled before the next intent is read.
		AppRunner.idle();
		Intent next = AppRunner.nextStarted(login);
		assertEquals(TradeMenuActivity.class.getName(), next.getComponent().getClassName());
		// After the sign-in, the option buy lands on the trade menu under id 1-21-24 with the buy
		// flag set.
		assertEquals("1-21-24", next.getStringExtra("id"));
		assertTrue(next.getBooleanExtra("trade_is_buy_key", false));
	}

	/**
	 * Returns true when any EventTracker log line begins with the function id followed by a space
	 * or a colon, and false when that log is empty.
	 */
	private static boolean logged(String functionId) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
			if (item.msg.startsWith(functionId + " ") || item.msg.startsWith(functionId + ":")) {
				return true;
			}
		}
		return false;
	}
}
