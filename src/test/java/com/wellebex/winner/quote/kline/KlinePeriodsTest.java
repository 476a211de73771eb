package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.model.StockInfo2;

/** Job 9: the day, week and month buttons and the minute popup ask for their period again and redraw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlinePeriodsTest {

	private StockInfo2 stock = KlinePage.stock("600000", 4353, "浦发银行");

	/** The legend shows the MA5 of the newest bar of that period, the date bar its date. */
	private void assertShows(KlinePage page, int period) {
		QuoteKlinePacket bars = KlinePage.bars(stock, period, 0, 90);
		bars.setIndex(bars.getDataSize() - 1);
		assertEquals(String.format("MA5 %.2f", bars.getMA(5)), page.drawn.find("MA5 "));
		assertEquals(KlinePage.formatDate(bars.getDate()), page.dates().get(1));
	}

	@Test
	public void periods() {
		KlinePage page = KlinePage.open(stock);
		assertShows(page.click("周K"), 128);
		assertShows(page.click("月K"), 144);
		assertShows(page.click("日K"), 16);
		String[] minutes = { "1分钟", "5分钟", "15分钟", "30分钟", "60分钟" };
		int[] periods = { 192, 48, 64, 80, 96 };
		// the minute button shows the minute period chosen last
		String minuteButton = "分钟";
		for (int i = 0; i < minutes.length; i++) {
			page.click(minuteButton);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			KlinePage.find(popup.getContentView(), minutes[i]).performClick();
			AppRunner.idle();
			assertFalse(popup.isShowing());
			assertShows(page.draw(), periods[i]);
			minuteButton = minutes[i];
		}
	}
}
