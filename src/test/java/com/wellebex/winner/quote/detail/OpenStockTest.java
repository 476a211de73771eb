/*
 * Starts the home, taps the index-strip entry tagged 1A0001 and follows the detail it opens. The
 * head's price, change, change percent, open, previous close and volume are checked against the
 * server's real-time and fields answers. Next come the high and low in the drop-down popup, and
 * last the head's layout modes. The previous close comes from the fields answer, and the change
 * and percent are worked out from it in the test itself.
 */
package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.price;
import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;

/** Job 1: a tap on the home's index strip opens the detail; its head and drop-down popup. */
@RunWith(RobolectricTestRunner.class)
public class OpenStockTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void indexStripOpensTheHead() {
		Activity home = AppRunner.start();
		// findViewWithTag searches the whole decor view, so the entry is found by its tag whatever
		// position it holds in the strip.
		home.getWindow().getDecorView().findViewWithTag("1A0001").performClick();
		Activity detail = AppRunner.follow(home);
		QuoteRealTimePacket rt = DetailScreens.realTime("1A0001-4352");
		float preClose = DetailScreens.fields("1A0001-4352", 2).getPreClosePrice();

		assertEquals("上证指数", text(detail, R.id.name));
		assertEquals(price(rt.getNewPrice()), text(detail, R.id.TV_price_current));
		// The plus sign is added by hand because price() adds none; with a close of 3000 and a
		// price of 3010 this expects +10.00 and +0.33%.
		assertEquals("+" + price(rt.getNewPrice() - preClose), text(detail, R.id.TV_up_down_value));
		assertEquals("+" + price((rt.getNewPrice() - preClose) * 100 / preClose) + "%", text(detail, R.id.TV_up_down_persent));
		assertEquals(price(rt.getOpenPrice()), text(detail, R.id.TV_open_price_value));
		assertEquals(price(preClose), text(detail, R.id.TV_last_close_value));
		// The volume is a fixed expected string, tied to the server's data for this index and not
		// derived from the answer.
		assertEquals("1.66亿手", text(detail, R.id.TV_chengjiao_amount_value));
		int red = detail.getResources().getColor(R.color.fz_color_red);
		// The head's background colour is compared with the fz_color_red resource, read from the
		// detail's own resources.
		assertEquals(red, ((ColorDrawable) detail.findViewById(R.id.quote_colligate_head_view_zhou).getBackground()).getColor());

		detail.findViewById(R.id.drop_down).performClick();
		// The popup is the latest one the application shadow recorded, so it has to be the one the
		// drop-down opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(price(rt.getMaxDealPrice()), ((TextView) popup.getContentView().findViewById(R.id.highest_price)).getText().toString());
		assertEquals(price(rt.getMinDealPrice()), ((TextView) popup.getContentView().findViewById(R.id.lowest_price)).getText().toString());

		// the compact head shows the price line alone; the normal mode brings the figures back
		ColligateHeadView head = (ColligateHeadView) detail.findViewById(R.id.quote_colligate_head_view_zhou);
		// Mode 2 hides the open-price figure and mode 1 shows it again; isShown is true only when
		// every ancestor is visible too.
		head.setLayoutMode(2);
		assertFalse(detail.findViewById(R.id.TV_open_price_value).isShown());
		head.setLayoutMode(1);
		assertTrue(detail.findViewById(R.id.TV_open_price_value).isShown());
	}
}
