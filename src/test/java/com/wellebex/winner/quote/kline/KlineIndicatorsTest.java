/*
 * Walks the K-line page's indicator panel through its indicators one tap at a time and checks each
 * against figures computed from the bars. It opens the page, asks the server for the same day bars
 * the chart shows, and builds a table of each indicator's title and first figure for the newest
 * bar. The loop then checks the drawn texts against one row and taps the indicator band to move to
 * the next. The table ends with MACD again, so the last check proves the cycle wraps back to the
 * start.
 */
package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;

/** Job 12: a tap in the indicator band shows the next indicator, each computed from the bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineIndicatorsTest {

	@Test
	public void indicators() {
		StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");
		KlinePage page = KlinePage.open(stock);
		QuoteKlinePacket bars = KlinePage.bars(stock, 16, 0, 90);
		// The newest bar; every expected figure in the table is computed at this index.
		int i = bars.getDataSize() - 1;
		DecimalFormat d2 = new DecimalFormat("0.00");
		DecimalFormat d3 = new DecimalFormat("0.000");
		// the title of each indicator in turn, and its first figure for the newest bar
		String[][] shown = {
				{ "MACD (12,26,9)", "DIFF:" + d3.format(bars.getMacdData().getDIFF(i)) },
				{ "RSI(6,12,24)", "RSI1:" + d2.format(bars.getRsiData().getRSI(6, i)) },
				{ "WR(10,6)", "WR1:" + d2.format(bars.getWrData().getWR(10, i)) },
				{ "KDJ(9,3,3)", "K:" + d2.format(bars.getKdjData().getKData(i)) },
				{ "PSY(12,6)", "PSY:" + d2.format(bars.getPsyData().getPSY(i)) },
				{ "BIAS(6,12,24)", "BIAS1:" + d2.format(bars.getBiasData().getBIAS(6, i)) },
				{ "BOLL(20,2)", "MID:" + d2.format(bars.getBollData().getMPData(i) / bars.getPriceUint()) },
				{ "DMA(10,50,10)", "DDD:" + d3.format(bars.getDmaData().getDDDData(i)) },
				{ "ASI ", "ASI:" + d3.format(bars.getAsiData().getASIData(i)) },
				{ "VR(26)", "VR:" + d3.format(bars.getVrData().getVRData(i)) },
				{ null, "OBV:" + AppUtil.formatNumber(String.valueOf(bars.getObvData().getOBVData(i)), 2) },
				{ "DMI(14,6)", "PDI:" + d2.format(bars.getDmiData().getPDIData(i)) },
				{ "VOL(5,10,20)", "MA5: " + AppUtil.formatNumber(String.valueOf(bars.getVolhsData().getMaVol5Value(i)), 2) },
				{ "CCI(14)", "CCI:" + d3.format(bars.getCciData().getCCIData(i)) },
				{ "MACD (12,26,9)", "DIFF:" + d3.format(bars.getMacdData().getDIFF(i)) } };
		// A point 90% of the way down the chart, inside the indicator band; for a height of 1000
		// this gives 900.
		float bandY = page.chart.getHeight() - page.chart.getHeight() / 10;
		for (String[] indicator : shown) {
			// A null title skips the title check, as the OBV row has none; on failure the message
			// lists every drawn text.
			assertTrue(page.drawn.texts.toString(), indicator[0] == null || page.drawn.texts.contains(indicator[0]));
			// The prefix runs up to and including the first colon, so "DIFF:0.123" looks up
			// "DIFF:"; the first drawn text with that prefix must match the whole expected string.
			assertEquals(indicator[1], page.drawn.find(indicator[1].substring(0, indicator[1].indexOf(':') + 1)));
			// tap redraws the chart, so the next pass reads the newly shown indicator.
			page.tap(300, bandY);
		}
	}
}
