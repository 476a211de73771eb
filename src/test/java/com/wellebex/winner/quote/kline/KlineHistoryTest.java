package com.wellebex.winner.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.model.StockInfo2;

/**
 * Job 14: the history intraday button of a selected day bar opens a date picker; a day of the
 * chart shows that day's minutes, previous / next move a day; a day outside says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KlineHistoryTest {

	private final StockInfo2 stock = KlinePage.stock("600519", 4353, "贵州茅台");

	/** Picks the day (month from 1) in the date picker that the history button opens. */
	private static void pick(KlinePage page, int year, int month, int day) {
		page.click("历史分时");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.idle();
	}

	/** The dialog shows the day and its chart the highest and lowest minute price of the stand-in's minutes. */
	private void assertShowsDay(Dialog dialog, String day) {
		assertEquals(day, ((android.widget.TextView) dialog.findViewById(R.id.date_tv)).getText().toString());
		QuoteHisTrendPacket minutes = KlinePage.hisTrend(stock, Integer.parseInt(day.replace("-", "")));
		float max = minutes.getMinutePrice(0);
		float min = max;
		for (int i = 0; i < minutes.getDataSize(); i++) {
			max = Math.max(max, minutes.getMinutePrice(i));
			min = Math.min(min, minutes.getMinutePrice(i));
		}
		View chart = dialog.findViewById(R.id.fenshi_view);
		TextCanvas drawn = new TextCanvas(chart.getWidth(), chart.getHeight());
		chart.draw(drawn);
		DecimalFormat d2 = new DecimalFormat("0.00");
		assertTrue(drawn.texts.toString(), drawn.texts.contains(d2.format(max)) && drawn.texts.contains(d2.format(min)));
	}

	@Test
	public void history() {
		KlinePage page = KlinePage.open(stock).tap(500, 300);
		String selected = page.dates().get(2);
		page.click("历史分时");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(selected, String.format("%d%02d%02d", picker.getDatePicker().getYear(),
				picker.getDatePicker().getMonth() + 1, picker.getDatePicker().getDayOfMonth()));
		picker.dismiss();

		pick(page, 2024, 4, 10);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertShowsDay(dialog, "2024-04-10");
		dialog.findViewById(R.id.histroy_trend_prev).performClick();
		AppRunner.idle();
		assertShowsDay(dialog, "2024-04-09");
		dialog.findViewById(R.id.histroy_trend_next).performClick();
		AppRunner.idle();
		assertShowsDay(dialog, "2024-04-10");
		dialog.dismiss();

		pick(page, 2020, 1, 10);
		assertEquals("您选择的时间不在当前历史K线", ShadowToast.getTextOfLatestToast());
		pick(page, 2024, 4, 13);
		assertEquals("您选择的时间为休假日", ShadowToast.getTextOfLatestToast());
		pick(page, 2024, 6, 10);
		assertEquals("您选择的时间超过当前历史K线", ShadowToast.getTextOfLatestToast());
	}
}
