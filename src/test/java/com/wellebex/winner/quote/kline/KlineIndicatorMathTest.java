package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.winner.AppRunner;

/**
 * The indicators the K-line chart shows, as the app reads them from QuoteKlinePacket, against
 * values worked out by hand from the stand-in's day bars of 600519 from 20240510 to 20240606
 * (bar 0 to 19). Closes: 1897.01, 1863.61, 1860.67, 1849.45, 1878.00, 1879.04, 1880.73, 1889.51,
 * 1890.11, 1892.16, 1909.82, 1885.26, 1886.79, 1854.73, 1840.66, 1880.46, 1885.43, 1916.56,
 * 1934.52, 1896.47; bar 0 high 1912.06, low 1875.97; bar 1 high 1902.55, low 1863.26.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineIndicatorMathTest {

	@Test
	public void indicators() {
		AppRunner.start();
		// the app's default parameters (settings.properties), as KlineView.applyParams sets them
		QuoteKlinePacket.setParam_MACD(new int[] { 12, 26, 9 });
		QuoteKlinePacket.setParam_KDJ(new int[] { 9, 3, 3 });
		QuoteKlinePacket.setParam_BOLL(new int[] { 20, 2 });
		QuoteKlinePacket bars = KlinePage.bars(KlinePage.stock("600519", 4353, "贵州茅台"), 16, 1, 20);
		assertEquals(20240606, bars.getDate(19));
		float unit = bars.getPriceUint();

		// MA5 at bar 19: (1880.46 + 1885.43 + 1916.56 + 1934.52 + 1896.47) / 5 = 9513.44 / 5
		bars.setIndex(19);
		assertEquals(1902.688, bars.getMA(5), 0.005);
		// MA10 at bar 19: 18890.70 / 10
		assertEquals(1889.070, bars.getMA(10), 0.005);

		// MACD at bar 1: EMA12 = (2 * 1863.61 + 11 * 1897.01) / 13 = 1891.8715, EMA26 = (2 * 1863.61
		// + 25 * 1897.01) / 27 = 1894.5359, DIFF = -2.6644; DEA = (2 * DIFF + 8 * 0) / 10 = -0.5329;
		// MACD = 2 * (DIFF - DEA) = -4.2630
		assertEquals(-2.6644, bars.getMacdData().getDIFF(1), 0.001);
		assertEquals(-0.5329, bars.getMacdData().getDea(1), 0.001);
		assertEquals(-4.2630, bars.getMacdData().getMACD(1), 0.001);

		// KDJ at bar 1: RSV0 = 100 * (1897.01 - 1875.97) / (1912.06 - 1875.97) = 58.2987, K0 = (2 * 50 +
		// 58.2987) / 3 = 52.7662, D0 = (2 * 50 + K0) / 3 = 50.9221; RSV1 = 100 * (1863.61 - 1863.26) /
		// (1912.06 - 1863.26) = 0.7172, K1 = (2 * K0 + RSV1) / 3 = 35.4166, D1 = (2 * D0 + K1) / 3 =
		// 45.7536, J1 = 3 * K1 - 2 * D1 = 14.7425
		assertEquals(35.4166, bars.getKdjData().getKData(1), 0.001);
		assertEquals(45.7536, bars.getKdjData().getDData(1), 0.001);
		assertEquals(14.7425, bars.getKdjData().getJData(1), 0.001);

		// RSI6 at bar 6: the changes of bars 1 to 6 are -33.40, -2.94, -11.22, +28.55, +1.04, +1.69;
		// gains 31.28, losses 47.56: 100 * 31.28 / 78.84 = 39.6753
		assertEquals(39.6753, bars.getRsiData().getRSI(6, 6), 0.001);

		// BOLL(20, 2) at bar 19: MID = 37670.99 / 20 = 1883.5495, the closes' standard deviation
		// 22.0433, UPPER = MID + 2 * 22.0433 = 1927.6361, LOWER = 1839.4629 (the chart divides by the
		// price unit)
		assertEquals(1883.5495, bars.getBollData().getMPData(19) / unit, 0.005);
		assertEquals(1927.6361, bars.getBollData().getUPData(19) / unit, 0.005);
		assertEquals(1839.4629, bars.getBollData().getDOWNData(19) / unit, 0.005);
	}
}
