/*
 * Checks the intraday page of the detail for a stock and for an index. For a stock it draws the
 * chart into a bitmap, counts the pixels in the rise colour, and compares the five-price rows with
 * the server's real-time answer. A second test flings from the five-price area and expects the
 * K-line view to show. For an index it checks the rise and fall counts, and checks that the market
 * volume appears after a push has been sent and the looper drained. Native graphics mode lets
 * chart.draw produce real pixels to count.
 */
package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.price;
import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.util.AppUtil;

/** Job 3: the intraday page: the day's chart and five prices of a stock; the panels of an index. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntradayPageTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void stockChartAndFivePrices() {
		StockDetailActivity detail = DetailScreens.open("600000-4353");
		QuoteRealTimePacket rt = DetailScreens.realTime("600000-4353");

		// 浦发银行 is up on the day, so its line is drawn in the rise colour
		View chart = detail.findViewById(R.id.fenshi_view);
		// The bitmap takes the chart's laid-out size, and createBitmap throws if that width or
		// height is zero.
		Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		int risePixels = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				// Only exact ARGB matches are counted, so anti-aliased edge pixels in blended
				// shades do not add to the total.
				risePixels += bitmap.getPixel(x, y) == 0xFFFF1717 ? 1 : 0;
			}
		}
		// The count must pass half the bitmap width: on a 1080-pixel-wide chart that means more
		// than 540 rise-coloured pixels.
		assertTrue(risePixels > bitmap.getWidth() / 2);

		ViewGroup five = (ViewGroup) detail.findViewById(R.id.five_price_view);
		// Index 4 is the 卖1 row and index 5 the first buy row, where the two sides meet.
		ViewGroup sell1 = (ViewGroup) five.getChildAt(4);
		ViewGroup buy1 = (ViewGroup) five.getChildAt(5);
		assertEquals("卖1", ((TextView) sell1.getChildAt(0)).getText().toString());
		assertEquals(price(rt.getSellPrice(1)), ((TextView) sell1.getChildAt(1)).getText().toString());
		assertEquals(price(rt.getBuyPrice(1)), ((TextView) buy1.getChildAt(1)).getText().toString());
		// The buy count is divided by 100 before display, the same divisor the panel applies.
		assertEquals(String.valueOf(rt.getBuyCount(1) / 100), ((TextView) buy1.getChildAt(2)).getText().toString());
	}

	/** Issue 10 job 1: a fling that starts on the five prices turns the page (to the K-line) too. */
	@Test
	public void flingOnThePanelsTurnsThePage() {
		StockDetailActivity detail = DetailScreens.open("600000-4353");
		View pager = detail.findViewById(R.id.stock_detail_view);
		View five = detail.findViewById(R.id.five_price_view);
		// The same array holds both window positions, so the five-price top is saved before the
		// second call overwrites it.
		int[] at = new int[2];
		five.getLocationInWindow(at);
		int top = at[1];
		pager.getLocationInWindow(at);
		// The fling's y is the middle of the five-price panel in the pager's coordinates: the
		// panel's window top, minus the pager's window top, plus half the panel's height.
		TestSupport.fling(pager, top - at[1] + five.getHeight() / 2);
		assertTrue(detail.findViewById(R.id.kline_view).isShown());
	}

	@Test
	public void indexPanels() {
		StockDetailActivity detail = DetailScreens.open("2A01-4608");
		QuoteRealTimePacket rt = DetailScreens.realTime("2A01-4608");

		assertEquals(String.valueOf(rt.getRiseCount()), text(detail, R.id.TV_shangzhangjiashu_value));
		assertEquals(String.valueOf(rt.getFallCount()), text(detail, R.id.TV_xiadiejiashu_value));
		// The label is static text and is checked before any push arrives.
		assertEquals("创业板成交", text(detail, R.id.fund_deal_gem));

		// the market volumes come with the pushes of the market's indexes (here 创业板指)
		Transport.pushNow();
		AppRunner.idle();
		// The expected volume comes from 399006's real-time answer, not from the index shown,
		// since the panel fills from that index's pushes.
		String gemVolume = String.valueOf(DetailScreens.realTime("399006-4608").getTotalDealAmount());
		assertEquals(AppUtil.formatNumber(gemVolume, 2), text(detail, R.id.TV_fund_deal_value));
	}
}
