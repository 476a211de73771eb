package com.wellebex.winner.trade.newstock;

import static com.wellebex.winner.trade.newstock.NewStockScreens.rows;
import static com.wellebex.winner.trade.newstock.NewStockScreens.serve;
import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.server.BrokerServer;

/**
 * The stand-in server's application rules: an application needs an open product, at least its
 * low amount and at most its free custody amount; only a pending one can be cancelled, which
 * frees its amount again; a delivery needs a holding, an amount within it and a known pickup
 * address or the full mail details.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStockDeskTest {

	@Before
	public void freshServer() {
		BrokerServer.reset();
	}

	@Test
	public void applicationRules() throws Exception {
		assertEquals("该产品不在申请期内", apply("810003", "100").getString("error_info"));
		assertEquals("申请数量不能少于起始数量10", apply("810002", "5").getString("error_info"));
		assertEquals("申请数量超过可托管数量", apply("810002", "5001").getString("error_info"));
		assertEquals("20003", apply("810002", "1000").getString("serial_no"));
		assertEquals("4000", free("810002"));

		assertEquals("只能撤销待审核的申请", serve(28609, "{\"apply_no\":\"20001\"}").getString("error_info"));
		assertEquals("0", serve(28609, "{\"apply_no\":\"20003\"}").getString("error_no"));
		assertEquals("5000", free("810002"));
		assertEquals("只能撤销待审核的申请", serve(28609, "{\"apply_no\":\"20003\"}").getString("error_info"));
	}

	@Test
	public void deliveryRules() throws Exception {
		assertEquals("没有该产品的持仓", deliver("810002", "1", "\"deliver_type\":\"01\"").getString("error_info"));
		assertEquals("交割数量超过可交割数量", deliver("810001", "501", "\"deliver_type\":\"01\"").getString("error_info"));
		assertEquals("提货地址不存在", deliver("810001", "100", "\"deliver_type\":\"01\",\"deliver_address\":\"别处\"").getString("error_info"));
		assertEquals("邮寄地址、联系方式和收货人不能为空",
				deliver("810001", "100", "\"deliver_type\":\"02\",\"express_address\":\"某路1号\",\"contract\":\"138\"").getString("error_info"));
		assertEquals("0", deliver("810001", "100",
				"\"deliver_type\":\"02\",\"express_address\":\"某路1号\",\"contract\":\"138\",\"receiver\":\"王\"").getString("error_no"));
		assertEquals("400", rows(13008, "{\"exchange_type\":\"O1\",\"stock_code\":\"810001\"}").getJSONObject(0).getString("enable_amount"));
	}

	@Test
	public void applicationsBetweenTwoDates() throws Exception {
		JSONArray all = rows(28607, "{}");
		assertEquals(2, all.length());
		String recent = all.getJSONObject(1).getString("apply_date");
		assertEquals(1, rows(28607, "{\"begin_date\":\"" + recent + "\",\"end_date\":\"" + recent + "\"}").length());
	}

	private static org.json.JSONObject apply(String code, String count) throws Exception {
		return serve(28608, "{\"stock_code\":\"" + code + "\",\"apply_count\":\"" + count + "\",\"apply_date\":\"20260101\"}");
	}

	private static org.json.JSONObject deliver(String code, String amount, String rest) throws Exception {
		return serve(306, "{\"exchange_type\":\"O1\",\"stock_code\":\"" + code + "\",\"deliver_amount\":\"" + amount + "\"," + rest + "}");
	}

	/** The free custody amount that the product list (28606) shows. */
	private static String free(String code) throws Exception {
		JSONArray products = rows(28606, "{}");
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getString("stock_code").equals(code)) {
				return products.getJSONObject(i).getString("trustee_amount");
			}
		}
		return null;
	}
}
