package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

/**
 * Job 10: a tap selects a bar and the head shows its open, high, low, close, volume and amount; a
 * tap near the marker clears it; a finger held at the chart's edge scrolls it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineCrosshairTest {

	@Test
	public void crosshair() {
		StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");
		KlinePage page = KlinePage.open(stock);
		QuoteKlinePacket bars = KlinePage.bars(stock, 16, 0, 90);
		String firstShown = page.dates().get(0);

		page.tap(500, 300);
		assertTrue(page.chart.isSelecting());
		// the date under the crosshair is the selected bar's
		int i = KlinePage.indexOf(bars, page.dates().get(2));
		bars.setIndex(i);
		assertEquals(String.format("%.2f", bars.getClosePrice()), page.text(R.id.TV_price_current));
		assertEquals(String.format("%.2f", bars.getOpenPrice()), page.text(R.id.TV_open_price_value));
		assertEquals(AppUtil.formatNumber(String.valueOf(bars.getTotalDealAmount()), 2) + "手", page.text(R.id.TV_chengjiao_amount_value));
		assertEquals(String.format("%.2f", bars.getMaxPrice()), page.headMore(R.id.highest_price));
		assertEquals(String.format("%.2f", bars.getMinPrice()), page.headMore(R.id.lowest_price));
		assertEquals(AppUtil.formatNumber(bars.getTotalDealAmountOfMoneyStr(), 2), page.headMore(R.id.turnover));

		// another bar further right
		page.tap(800, 300);
		assertTrue(KlinePage.indexOf(bars, page.dates().get(2)) > i);

		// a tap at the marker clears the selection and its date label; the head shows the quote again
		page.tap(800, 600);
		assertFalse(page.chart.isSelecting());
		assertEquals(2, page.dates().size());
		QuoteRealTimePacket quote = new QuoteRealTimePacket();
		quote.setReqCodeInfo(stock.getCodeInfo());
		quote = new QuoteRealTimePacket(KlinePage.answer(quote));
		assertEquals(String.format("%.2f", quote.getNewPrice()), page.text(R.id.TV_price_current));

		// a finger held at the left edge scrolls to older bars
		page.tap(500, 300).dragAndHold(500, 10, 300, 1000);
		assertTrue(KlinePage.indexOf(bars, page.dates().get(0)) < KlinePage.indexOf(bars, firstShown));
	}
}
