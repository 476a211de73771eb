package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.price;
import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.util.AppUtil;

/**
 * Job 4: the stock-info panel shows what the fields answer carries. (The stand-in market has no
 * option, so the option panels get no answer to show.)
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPanelsTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void stockInfoPanel() {
		StockDetailActivity detail = DetailScreens.open("600000-4353");
		QuoteFieldsPacket fields = DetailScreens.fields("600000-4353", 17, 18, 41, 14, 7);

		assertEquals(price(fields.getUpLimit() / 1000f), text(detail, R.id.TV_limit_up_value));
		assertEquals(price(fields.getDownLimit() / 1000f), text(detail, R.id.TV_limit_down_value));
		assertEquals(AppUtil.formatNumber(String.valueOf((long) (fields.getCapitalizationTotal() * 10000)), 2),
				text(detail, R.id.TV_total_shares_value));
		assertEquals(price(fields.getFinancePerAssets()), text(detail, R.id.TV_nav_value));
		// no earnings per share in the answer: no PE ratio
		assertEquals("--", text(detail, R.id.TV_pe_value));
	}
}
