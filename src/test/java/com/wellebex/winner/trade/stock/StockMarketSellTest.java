/*
 * Types a held code into the market-sell screen and sells the whole sellable amount. It then reads
 * the newest order row back from the server to check its side, amount and entrust property.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/** 市价卖出: the sellable answer (300) fills 可卖; the market sell goes out with the market entrust property. */
@RunWith(RobolectricTestRunner.class)
public class StockMarketSellTest {

	@Test
	public void marketSellOfTheSellableAmount() {
		Activity sell = TradeScreens.open("市价卖出");
		TradeNormalEntrustView form = TradeScreens.form(sell);
		TradeScreens.type(form.getCodeEdit(), "601318");
		// valueOf takes the text right after the label, so a missing label would return the first
		// text on screen instead.
		assertEquals("300", TradeScreens.valueOf(sell, "可卖"));
		form.setAmount("300");
		form.getSubmitButton().performClick();
		TradeScreens.ok();
		assertEquals("委托已提交，委托编号: 10003", TradeScreens.dialogMessage());
		TradeQuery order = TradeScreens.orders();
		assertEquals("2", order.getInfoByParam("entrust_bs"));
		assertEquals("300", order.getInfoByParam("business_amount"));
		assertEquals("a", order.getInfoByParam("entrust_prop"));
	}
}
