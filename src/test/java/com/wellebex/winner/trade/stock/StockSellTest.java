/*
 * Places a limit sell of part of a position and checks three things: the confirm dialog, the
 * server's newest order row, and the refreshed sellable amount.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/** 委托卖出: the sellable amount of the position. */
@RunWith(RobolectricTestRunner.class)
public class StockSellTest {

	@Test
	public void limitSellOfThePosition() {
		Activity sell = TradeScreens.open("委托卖出");
		TradeNormalEntrustView form = TradeScreens.form(sell);
		TradeScreens.type(form.getCodeEdit(), "600000");
		// The sellable figure appears only after the code's answer, which type() waits for.
		assertEquals("5000", TradeScreens.valueOf(sell, "可卖"));
		TradeScreens.type(form.getPriceEdit(), "7.50");
		form.setAmount("1000");
		form.getSubmitButton().performClick();
		assertTrue(TradeScreens.dialogMessage().contains("确定卖出吗？"));
		TradeScreens.ok();
		// The entrust number is 10003 here, as in the other tests, because each sign-in resets the
		// server.
		assertEquals("委托已提交，委托编号: 10003", TradeScreens.dialogMessage());
		TradeQuery order = TradeScreens.orders();
		assertEquals("2", order.getInfoByParam("entrust_bs"));
		assertEquals("PS1", order.getInfoByParam("entrust_prop"));
		TradeScreens.type(form.getCodeEdit(), "600000");
		// Retyping the code requests the amount again: 5000 less the 1000 just sold leaves 4000.
		assertEquals("4000", TradeScreens.valueOf(sell, "可卖"));
	}
}
