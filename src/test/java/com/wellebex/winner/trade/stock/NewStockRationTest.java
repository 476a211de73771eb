/*
 * Drives the new-share placement screen on a reset server. Typing a code fills the can-buy count,
 * and submitting and confirming places an order. Both the screen's own list and the server's order
 * query then show that order.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/** 新股配售: the can-buy count, the order, and today's placements under the form. */
@RunWith(RobolectricTestRunner.class)
public class NewStockRationTest {

	@Test
	public void placementOfTheNewIssue() {
		Activity ration = TradeScreens.open("新股配售");
		assertFalse(TradeScreens.texts(ration).contains("普洱新品 880101 买入"));
		TradeNormalEntrustView form = TradeScreens.form(ration);
		TradeScreens.type(form.getCodeEdit(), "880101");
		// The count appears only because type() idles the looper after setting the text, so the
		// server's answer has arrived.
		assertEquals("3000", TradeScreens.valueOf(ration, "可买"));
		form.setAmount("1000");
		form.getSubmitButton().performClick();
		TradeScreens.ok();
		assertEquals("委托已提交，委托编号: 10003", TradeScreens.dialogMessage());
		// orders() leaves its cursor before the first row, so getInfoByParam reads row 0, the
		// order just placed.
		assertEquals("7B0", TradeScreens.orders().getInfoByParam("entrust_prop"));
		assertTrue(TradeScreens.texts(ration).contains("普洱新品 880101 买入"));
		TradeScreens.type(form.getCodeEdit(), "880101");
		// Retyping the code asks for the count again, and it drops by the 1000 just placed: 3000
		// to 2000.
		assertEquals("2000", TradeScreens.valueOf(ration, "可买"));

		// Another account picked: the order takes the session's account, as the count above did.
		((Spinner) ((ViewGroup) TestSupport.find(form, "股东账号").getParent()).getChildAt(1)).setSelection(0);
		form.setAmount("1000");
		form.getSubmitButton().performClick();
		TradeScreens.ok();
		assertEquals("委托已提交，委托编号: 10004", TradeScreens.dialogMessage());
	}
}
