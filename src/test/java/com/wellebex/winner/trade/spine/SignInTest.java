/*
 * Follows the home screen's 交易 button to the sign-in page. It checks that a wrong password shows a
 * toast and starts no next screen. It then signs in with the right password and checks the trade
 * menu and the session the application keeps. The server is reset before the test so the account
 * starts fresh.
 */
package com.wellebex.winner.trade.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.server.BrokerServer;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.account.TradeAccountManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.TradeLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.TradeMenuActivity;

/** The home's trade button goes through the stand-in sign-in to the trade list. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void freshServer() {
		// Resetting here keeps changes made by other tests' submits out of this test's account.
		BrokerServer.reset();
	}

	@Test
	public void tradeButtonSignsInToTheTradeList() {
		Activity home = AppRunner.start();
		ArrayList<View> found = new ArrayList<View>();
		// The button is found by its text. found.get(0) takes the first matching view, so any
		// earlier view showing 交易 would be clicked instead.
		home.getWindow().getDecorView().findViewsWithText(found, "交易", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Activity login = AppRunner.launch(AppRunner.nextStarted(home));
		assertTrue(login instanceof TradeLoginActivity);

		signIn(login, "100100", "222222");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		// A null here means the failed sign-in started no next screen.
		assertNull(AppRunner.nextStarted(login));

		signIn(login, "100100", "111111");
		Activity menu = AppRunner.launch(AppRunner.nextStarted(login));
		assertTrue(menu instanceof TradeMenuActivity);
		assertTrue(AppRunner.visibleTexts(menu.getWindow().getDecorView()).contains("撤单"));
		// The session holds the signed-in fund account, a stock account for market "1" at index 0,
		// and margin trading off.
		TradeAccountManager session = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		assertEquals("100100", session.getFundAccount());
		assertEquals("A138000001", session.getStockAccount("1", 0));
		assertFalse(session.isMarginTrade());
	}

	private static void signIn(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.trade_login_account)).setText(account);
		((EditText) login.findViewById(R.id.trade_login_password)).setText(password);
		login.findViewById(R.id.trade_login_button).performClick();
		// Idling runs the queued work so that the sign-in answer is handled before the caller
		// asserts.
		AppRunner.idle();
	}
}
