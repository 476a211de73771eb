package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.winner.model.StockInfo2;

/** Job 11: a drag to the left past the first bar asks for the bars before it and puts them in front. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineOlderBarsTest {

	@Test
	public void olderBars() {
		StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");
		KlinePage page = KlinePage.open(stock);
		QuoteKlinePacket newer = KlinePage.bars(stock, 16, 0, 90);
		QuoteKlinePacket older = KlinePage.bars(stock, 16, 90, 90);
		assertEquals(0, page.chart.findDateIndex((int) newer.getDate(0)));
		assertEquals(-1, page.chart.findDateIndex((int) older.getDate(0)));

		page.tap(500, 300).dragAndHold(500, 10, 300, 2000);
		// the older bars (up to 90) are in front of the 90 the page had
		int n = older.getDataSize();
		assertTrue(n > 0 && n <= 90);
		assertEquals(0, page.chart.findDateIndex((int) older.getDate(0)));
		assertEquals(n, page.chart.findDateIndex((int) newer.getDate(0)));
		assertEquals(n + 89, page.chart.findDateIndex((int) newer.getDate(89)));
		// and the chart went on to them
		assertTrue(KlinePage.indexOf(older, page.dates().get(0)) >= 0);
	}
}
