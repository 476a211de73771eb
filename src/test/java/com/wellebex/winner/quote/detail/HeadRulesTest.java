package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.util.ColorUtil;

/**
 * The head's rules, on the stand-in's day at 10:59 (clock 90): 浦发银行 7.20 against a previous
 * close of 7.15 (open 7.14, high 7.21, low 7.11, 13 153 700 shares of 29 352 160 000 tradable),
 * 平安银行 9.21 against 9.29.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadRulesTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void priceColourAgainstPreviousClose() {
		StockDetailActivity up = DetailScreens.open("600000-4353");
		assertEquals(color(up, R.color.fz_color_red), headColor(up));
		up.findViewById(R.id.drop_down).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(0xFFFF1717, ((TextView) popup.findViewById(R.id.highest_price)).getCurrentTextColor());
		assertEquals(0xFF17E100, ((TextView) popup.findViewById(R.id.lowest_price)).getCurrentTextColor());

		StockDetailActivity down = DetailScreens.open("000001-4609");
		assertEquals(color(down, R.color.fz_color_green), headColor(down));
		assertEquals("-0.08", text(down, R.id.TV_up_down_value));
		assertEquals("-0.86%", text(down, R.id.TV_up_down_persent));

		// a price at the previous close is neither
		assertEquals(0xFF808080, ColorUtil.getPriceColor(7.15f, 7.15f));
	}

	@Test
	public void headNumberFormats() {
		StockDetailActivity detail = DetailScreens.open("600000-4353");
		assertEquals("7.20", text(detail, R.id.TV_price_current));
		assertEquals("+0.05", text(detail, R.id.TV_up_down_value));
		assertEquals("+0.70%", text(detail, R.id.TV_up_down_persent));
		assertEquals("7.14", text(detail, R.id.TV_open_price_value));
		assertEquals("7.15", text(detail, R.id.TV_last_close_value));
		// 131 537 lots
		assertEquals("13.15万手", text(detail, R.id.TV_chengjiao_amount_value));
		// 13 153 700 / 29 352 160 000
		assertEquals("0.04%", text(detail, R.id.TV_huanshou_value));
	}

	private static int headColor(Activity detail) {
		return ((ColorDrawable) detail.findViewById(R.id.quote_colligate_head_view_zhou).getBackground()).getColor();
	}

	private static int color(Activity detail, int id) {
		return detail.getResources().getColor(id);
	}
}
