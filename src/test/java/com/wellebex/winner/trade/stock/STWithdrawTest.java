/*
 * Checks the two cancel screens, each opened through a sign-in that resets the server, so both
 * start from the same seeded orders. Clicking a row's second child opens a confirm dialog.
 * Pressing OK sends the cancel, a toast reports the outcome, and the list reloads.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.stockwinner.nxsh.R;

/** 撤单 and 新股当日委托: a row's button and OK cancel its order; the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class STWithdrawTest {

	@Test
	public void cancelTheOrderOfARow() {
		Activity withdraw = TradeScreens.open("撤单");
		ViewGroup list = (ViewGroup) withdraw.findViewById(R.id.trade_list);
		// The reset server leaves exactly one row on this screen before the cancel.
		assertEquals(1, list.getChildCount());
		assertTrue(TradeScreens.texts(withdraw).contains("平安银行 000001 卖出"));
		((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
		assertTrue(TradeScreens.dialogMessage().contains("委托编号: 10002"));
		TradeScreens.ok();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		// The reload leaves no rows, so the empty-list message is shown instead.
		assertEquals(0, list.getChildCount());
		assertTrue(TradeScreens.texts(withdraw).contains("当前您没有可撤单！"));
	}

	@Test
	public void newSharesTodayListsAndCancels() {
		Activity today = TradeScreens.open("新股当日委托");
		ViewGroup list = (ViewGroup) today.findViewById(R.id.trade_list);
		assertEquals(2, list.getChildCount());
		// the newest first: 10002 pending, 10001 filled
		((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
		TradeScreens.ok();
		assertEquals("委托已全部成交，不能撤单", ShadowToast.getTextOfLatestToast());
		((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
		TradeScreens.ok();
		assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
		// Here the cancelled row stays listed with its state changed, while the cancel screen
		// above drops it.
		assertTrue(TradeScreens.texts(today).contains("状态: 已撤"));
	}
}
