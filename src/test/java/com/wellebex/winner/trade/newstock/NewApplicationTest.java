/*
 * Checks the 托管申请 page. Two open products are listed, and submit is refused first with no product
 * picked, then with no quantity. A tapped row fills the code, name, price and start amount. A
 * confirmed submit returns application number 20003 and clears the quantity, and the server's rows
 * for function 28607 hold the new application as the third row.
 */
package com.wellebex.winner.trade.newstock;

import static com.wellebex.winner.trade.newstock.NewStockScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.stockwinner.nxsh.R;

/** 托管申请 (WinnerYuyueEntrustPage): the open products, a row fills the form, submit and OK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewApplicationTest {

	@Test
	public void applyForAnOpenProduct() throws Exception {
		Activity page = open("托管申请");
		ListView list = (ListView) page.findViewById(R.id.yuyue_entrust_list);
		assertEquals(2, list.getCount());

		click(page, R.id.btn_entrust_submit);
		assertEquals("请选择申请产品!", ShadowToast.getTextOfLatestToast());
		// The test does not depend on row order. It picks the row whose stock_code is 810002: 0 if
		// the first row holds it, otherwise 1.
		int row = ((java.util.Map<?, ?>) list.getItemAtPosition(0)).get("stock_code").equals("810002") ? 0 : 1;
		tapRow(list, row);
		assertEquals("810002", text(page, R.id.entrust_code_et));
		assertEquals("山水画册页", text(page, R.id.entrust_name_et));
		assertEquals("860.00", text(page, R.id.entrust_price_et));
		assertEquals("10", text(page, R.id.entrust_start_amount_et));
		click(page, R.id.btn_entrust_submit);
		assertEquals("申请数量不能为空!", ShadowToast.getTextOfLatestToast());

		type(page, R.id.entrust_apply_count_et, "20");
		click(page, R.id.btn_entrust_submit);
		assertEquals("是否提交申请?", dialogMessage());
		ok();
		assertEquals("申请成功！申请编号为：20003", dialogMessage());
		ok();
		assertEquals("", text(page, R.id.entrust_apply_count_et));

		JSONArray applications = rows(28607, "{}");
		// Index 2 is the third row, after the rows the freshly reset server already holds, so the
		// new application is expected there.
		assertEquals("20003", applications.getJSONObject(2).getString("apply_no"));
		assertEquals("810002", applications.getJSONObject(2).getString("stock_code"));
		assertEquals("20", applications.getJSONObject(2).getString("apply_count"));
		assertEquals("0", applications.getJSONObject(2).getString("apply_type"));
	}
}
