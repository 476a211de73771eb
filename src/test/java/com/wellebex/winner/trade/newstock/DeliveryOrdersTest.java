/*
 * Covers two flows after sign-in. On 交割申请查询, a delivery application is filed straight on the
 * server and then cancelled from its row. The cancel gives the holding back, and a second cancel
 * of the same row fails. On 其他业务, OK on the first row's dialog starts the buy page and leaves the
 * corporate flag in the user info.
 */
package com.wellebex.winner.trade.newstock;

import static com.wellebex.winner.trade.newstock.NewStockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketBuyActivity;

/**
 * 交割申请查询 (STJiaoGeApplyQuery): a delivery application's cancel; 其他业务
 * (StockOtherFunctionActivity): a corporate-flag dialog opens its buy page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryOrdersTest {

	@Test
	public void cancelADeliveryApplication() throws Exception {
		Activity menuPage = open("交割申请查询");
		// The application is filed after the page has loaded its list. The page is then relaunched
		// from its own intent so that the list is loaded again with the new row.
		serve(306, "{\"exchange_type\":\"O1\",\"stock_code\":\"810001\",\"deliver_amount\":\"100\",\"deliver_type\":\"01\","
				+ "\"deliver_address\":\"上海市浦东新区世纪大道100号提货中心\"}");
		Activity page = AppRunner.launch(new Intent(menuPage.getIntent()));
		ListView list = (ListView) page.findViewById(R.id.jiaoge_apply_list);
		assertEquals(1, list.getCount());
		// Each list item is a map, and its type_status value ends with the status text.
		assertTrue(((Map<?, ?>) list.getItemAtPosition(0)).get("type_status").toString().endsWith("待处理"));

		tapRow(list, 0);
		ok();
		assertEquals("撤单委托提交成功！", dialogMessage());
		ok();
		assertTrue(((Map<?, ?>) list.getItemAtPosition(0)).get("type_status").toString().endsWith("已撤单"));
		// The holding's enable_amount for 810001, from function 13008, is back to 500 after the
		// cancel.
		assertEquals("500", rows(13008, "{\"exchange_type\":\"O1\",\"stock_code\":\"810001\"}").getJSONObject(0).getString("enable_amount"));
		// Cancelling the row a second time is refused by the server, and the dialog reports the
		// failure.
		tapRow(list, 0);
		ok();
		assertEquals("撤单委托提交失败！", dialogMessage());
	}

	@Test
	public void corporateFlagDialogOpensTheBuyPage() throws Exception {
		Activity page = open("其他业务");
		// The list is taken as the first child of the content frame, not looked up by an id.
		tapRow((ListView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0), 0);
		ok();
		Intent next = AppRunner.nextStarted(page);
		assertEquals(StockMarketBuyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("trade_is_buy_key", false));
		assertEquals("0", WinnerApplication.getInstance().getTradeManager().getUserInfo().get("corp_valid_flag"));
	}
}
