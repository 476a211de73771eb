package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.text.DecimalFormat;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.StockInfo2;

/**
 * Job 13: the settings dialog changes the MA periods and an indicator's parameters (kept in the
 * settings), confirm redraws with them, and the ex-rights buttons restore the prices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineSettingsTest {

	private static final DecimalFormat D2 = new DecimalFormat("0.00");

	/** Presses the + of a spinner of the dialog. */
	private static void plus(Dialog dialog, int spinner) {
		KlinePage.find(dialog.findViewById(spinner), "+").performClick();
	}

	@Test
	public void parameters() {
		StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");
		KlinePage page = KlinePage.open(stock).click("设置");
		Dialog settings = ShadowDialog.getLatestDialog();
		settings.setTitle("K线参数");
		assertNotNull(KlinePage.find(settings.getWindow().getDecorView(), "K线参数"));
		plus(settings, R.id.kline_set_ma_first);
		assertEquals("6", WinnerApplication.getInstance().getSettings().getString("kline_set_ma1"));

		// the indicator picker: the wheel turned two rows down (均线, MACD, RSI) and confirmed
		settings.findViewById(R.id.zhibiao_choose).performClick();
		AppRunner.idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		ScrollView wheel = (ScrollView) picker.findViewById(R.id.main_wv);
		wheel.scrollTo(0, 2 * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		AppRunner.idleFor(200);
		picker.findViewById(R.id.confirm).performClick();
		AppRunner.idle();
		assertNotNull(KlinePage.find(settings.getWindow().getDecorView(), "RSI"));
		plus(settings, R.id.kline_set_ix_1);
		assertEquals("7", WinnerApplication.getInstance().getSettings().getString("kline_index_rsi1"));
		settings.findViewById(R.id.confirm).performClick();
		AppRunner.idle();

		page.draw();
		QuoteKlinePacket bars = KlinePage.bars(stock, 16, 0, 90);
		int last = bars.getDataSize() - 1;
		bars.setIndex(last);
		assertEquals("MA6 " + D2.format(bars.getMA(6)), page.drawn.find("MA6 "));
		assertEquals("RSI(7,12,24)", page.drawn.find("RSI("));
		assertEquals("RSI1:" + D2.format(bars.getRsiData().getRSI(7, last)), page.drawn.find("RSI1:"));
	}

	@Test
	public void exRights() {
		// 000001 had a cash dividend of 0.1 on 20231205 and 0.01 bonus shares on 20240207
		StockInfo2 stock = KlinePage.stock("000001", 4609, "平安银行");
		KlinePage page = KlinePage.open(stock).click("周K").tap(6, 300);
		QuoteKlinePacket weeks = KlinePage.bars(stock, 128, 0, 90);
		weeks.setIndex(0);
		float open = weeks.getOpenPrice();
		assertEquals(D2.format(open), page.text(R.id.TV_open_price_value));

		// forward: the newest prices stay, the first week's come down by both events
		page.click("设置");
		ShadowDialog.getLatestDialog().findViewById(R.id.kline_set_xr_forward).performClick();
		AppRunner.idle();
		page.draw();
		assertEquals(D2.format((open - 0.1) / 1.01), page.text(R.id.TV_open_price_value));

		// backward: the first week's prices stay, the newest go up by both events
		page.click("设置");
		ShadowDialog.getLatestDialog().findViewById(R.id.kline_set_xr_back).performClick();
		AppRunner.idle();
		page.draw();
		assertEquals(D2.format(open), page.text(R.id.TV_open_price_value));
		weeks.setIndex(weeks.getDataSize() - 1);
		page.tap(6, 300);
		assertEquals("MA5 " + D2.format(weeks.getMA(5) * 1.01 + 0.1), page.drawn.find("MA5 "));
	}
}
