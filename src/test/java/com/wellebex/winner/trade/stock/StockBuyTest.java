/*
 * Exercises the limit-buy screen in two tests. One follows an order from code and price through
 * the confirm dialog to the cancel screen. The other checks the form's refusals and price-limit
 * warnings in the order the form raises them.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;

/** 委托买入: the limit buy, its entrust checks, and the order in the cancel list. */
@RunWith(RobolectricTestRunner.class)
public class StockBuyTest {

	@Test
	public void limitBuyShowsItsEntrustNumberAndGoesToTheCancelList() {
		// The menu is kept so the cancel screen can later open in the same session. A second
		// open(title) would sign in again, reset the server and lose the order.
		Activity menu = TradeScreens.signIn();
		Activity buy = TradeScreens.open(menu, "委托买入");
		assertTrue(buy instanceof StockBuyActivity);
		TradeNormalEntrustView form = TradeScreens.form(buy);
		TradeScreens.type(form.getCodeEdit(), "600000");
		assertTrue(TradeScreens.texts(buy).contains("浦发银行"));
		TradeScreens.type(form.getPriceEdit(), "7.00");
		// the free cash 100000.00 buys 14200 shares at 7.00
		assertEquals("14200", TradeScreens.valueOf(buy, "可买"));
		form.setAmount("200");
		form.getSubmitButton().performClick();
		assertTrue(TradeScreens.dialogMessage().contains("浦发银行"));
		TradeScreens.ok();
		assertEquals("委托已提交，委托编号: 10003", TradeScreens.dialogMessage());
		// After a successful order the form clears its code.
		assertEquals("", form.getStockCode());

		Activity cancel = TradeScreens.open(menu, "撤单");
		assertTrue(TradeScreens.texts(cancel).contains("浦发银行 600000 买入"));
	}

	@Test
	public void entrustChecks() {
		Activity buy = TradeScreens.open("委托买入");
		TradeNormalEntrustView form = TradeScreens.form(buy);
		form.getSubmitButton().performClick();
		assertEquals("证券代码不能为空！", ShadowToast.getTextOfLatestToast());
		TradeScreens.type(form.getCodeEdit(), "600000");
		TradeScreens.type(form.getPriceEdit(), "9.00");
		// 9.00 is above the limit-up price for 600000 and 6.00 is below its limit-down price. 7.00
		// lies between them, so only the missing amount is refused next.
		assertTrue(TradeScreens.texts(buy).contains("委托价格高于涨停价，交易可能不会成功"));
		TradeScreens.type(form.getPriceEdit(), "6.00");
		assertTrue(TradeScreens.texts(buy).contains("委托价格低于跌停价，交易可能不会成功"));
		TradeScreens.type(form.getPriceEdit(), "7.00");
		form.getSubmitButton().performClick();
		assertEquals("委托数量不能为空！", ShadowToast.getTextOfLatestToast());
	}
}
