package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.winner.model.StockInfo2;

/** Job 8: the K-line page draws the stock's day bars with three MAs, high/low, volume, an indicator and the dates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineDayBarsTest {

	@Test
	public void dayBars() {
		StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");
		KlinePage page = KlinePage.open(stock);
		QuoteKlinePacket bars = KlinePage.bars(stock, 16, 0, 90);
		int last = bars.getDataSize() - 1;
		bars.setIndex(last);
		assertEquals(String.format("MA5 %.2f", bars.getMA(5)), page.drawn.find("MA5 "));
		assertEquals(String.format("MA10 %.2f", bars.getMA(10)), page.drawn.find("MA10 "));
		assertEquals(String.format("MA20 %.2f", bars.getMA(20)), page.drawn.find("MA20 "));
		// the dates of the first and last bar shown, and their high and low between
		List<String> dates = page.dates();
		assertEquals(String.valueOf(bars.getDate(last)), dates.get(1));
		int first = KlinePage.indexOf(bars, dates.get(0));
		assertTrue(first > 0);
		double high = bars.getTopPriceDuringPointedDays(first, last);
		double low = bars.getBottomPriceDuringPointedDays(first, last);
		assertTrue(page.drawn.hasPriceLabel(String.format("%.2f", high)));
		assertTrue(page.drawn.hasPriceLabel(String.format("%.2f", low)));
		// a volume bar for each bar shown
		assertEquals(last - first + 1, page.drawn.barsOnOneLine());
		// the indicator panel: MACD of the last bar
		assertEquals("MACD (12,26,9)", page.drawn.find("MACD ("));
		assertEquals(String.format("DIFF:%.3f", bars.getMacdData().getDIFF(last)), page.drawn.find("DIFF:"));
	}
}
