package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.model.StockInfo2;

/**
 * The forward and backward ex-rights restore as the chart applies them (KlineView.restoreRights),
 * on the stand-in's day bars and ex-rights of 000001: a cash dividend of 0.1 on 20231205 and 0.01
 * bonus shares on 20240207. Forward keeps the newest prices: before 20231205 (p - 0.1) / 1.01,
 * then p / 1.01 until 20240207. Backward keeps the oldest: from 20231205 p + 0.1, from 20240207
 * 1.01 p + 0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineExRightsTest {

	/** The closes of 20231204, 20231205, 20240206 and 20240207. */
	private static float[] closes(QuoteKlinePacket bars) {
		float[] c = new float[4];
		int[] days = { 20231204, 20231205, 20240206, 20240207 };
		for (int k = 0; k < 4; k++) {
			c[k] = bars.getClosePrice(KlinePage.indexOf(bars, String.valueOf(days[k])));
		}
		return c;
	}

	@Test
	public void restore() {
		AppRunner.start();
		StockInfo2 stock = KlinePage.stock("000001", 4609, "平安银行");
		QuoteKlinePacket bars = KlinePage.bars(stock, 16, 1, 250);
		QuoteSimpleXR xr = new QuoteSimpleXR();
		xr.setReqCodeInfo(stock.getCodeInfo());
		xr = new QuoteSimpleXR(KlinePage.answer(xr));
		// as the server sent them: 10.51, 10.51, 10.30, 10.15
		float[] raw = closes(bars);
		assertEquals(10.51, raw[0], 0.001);
		assertEquals(10.15, raw[3], 0.001);

		bars.fowardRestoreXR(xr);
		float[] forward = closes(bars);
		assertEquals((10.51 - 0.1) / 1.01, forward[0], 0.001); // 10.3069
		assertEquals(10.51 / 1.01, forward[1], 0.001); // 10.4059
		assertEquals(10.30 / 1.01, forward[2], 0.001); // 10.1980
		assertEquals(10.15, forward[3], 0.001);

		bars.backwardRestoreXR(xr);
		float[] backward = closes(bars);
		assertEquals(10.51, backward[0], 0.001);
		assertEquals(10.51 + 0.1, backward[1], 0.001); // 10.61
		assertEquals(10.30 + 0.1, backward[2], 0.001); // 10.40
		assertEquals(10.15 * 1.01 + 0.1, backward[3], 0.001); // 10.3515

		bars.cancelRestoreXR();
		assertEquals(10.15, closes(bars)[3], 0.001);
	}
}
