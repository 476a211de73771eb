/*
 * Opens the market-buy screen, checks that typing a code brings up a market entrust property, and
 * confirms an order. The server's newest order row must then carry that same property and the
 * typed amount.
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

/** 市价买入: the market buy goes out with the market entrust property chosen. */
@RunWith(RobolectricTestRunner.class)
public class StockMarketBuyTest {

	@Test
	public void marketBuyTakesTheMarketEntrustProperty() {
		Activity buy = TradeScreens.open("市价买入");
		TradeNormalEntrustView form = TradeScreens.form(buy);
		TradeScreens.type(form.getCodeEdit(), "600000");
		assertTrue(TradeScreens.texts(buy).contains("五档即成剩撤"));
		assertEquals("a", form.getEntrustProp());
		form.setAmount("300");
		form.getSubmitButton().performClick();
		// The confirm dialog names the price kind before OK is pressed.
		assertTrue(TradeScreens.dialogMessage().contains("市价"));
		TradeScreens.ok();
		assertEquals("委托已提交，委托编号: 10003", TradeScreens.dialogMessage());
		TradeQuery order = TradeScreens.orders();
		// With the cursor unset, getInfoByParam reads the first row, which is the newest order.
		assertEquals("a", order.getInfoByParam("entrust_prop"));
		assertEquals("300", order.getInfoByParam("business_amount"));
	}
}
