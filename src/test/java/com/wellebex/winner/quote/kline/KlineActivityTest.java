package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.model.StockInfo2;

/**
 * Job 15: a long press on the K-line page opens the stand-alone K-line screen of the stock, with
 * its head, its period buttons and the history intraday of the bar tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineActivityTest {

	@Test
	public void klineScreen() {
		StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");
		KlinePage detail = KlinePage.open(stock).longPress(500, 300);
		Activity screen = AppRunner.follow(detail.activity);
		assertTrue(screen instanceof KlineActivity);
		KlinePage page = KlinePage.of(screen, stock);
		assertEquals("贵州茅台", page.text(R.id.name));
		assertEquals("贵州茅台 600519", page.text(R.id.title_text));

		DecimalFormat d2 = new DecimalFormat("0.00");
		page.click("周K");
		QuoteKlinePacket weeks = KlinePage.bars(stock, 128, 0, 90);
		weeks.setIndex(weeks.getDataSize() - 1);
		assertEquals("MA5 " + d2.format(weeks.getMA(5)), page.drawn.find("MA5 "));
		// issue 10 job 2: the ex-rights came with the bars, "$" on the weeks of 600519's dividends
		assertTrue(page.drawn.texts.contains("$"));

		page.tap(500, 300);
		String selected = page.dates().get(2);

		// the history intraday of the selected week's last day
		page.click("历史分时");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.idle();
		TextView day = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.date_tv);
		assertEquals(selected, day.getText().toString().replace("-", ""));
	}
}
