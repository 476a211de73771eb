package com.wellebex.winner.quote.tick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.server.BrokerServer;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.QuotationDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.QuotationView;

/**
 * Job 16: the auction detail of 600519, opened from its tick list's auction button, at the
 * stand-in's clock 90 (2024-06-07 11:00 in Shanghai, the device on UTC). Worked out from
 * market.json: price 1923.89 shown as 1924.00, listed 2023-06-23 at 1652.17 (1652.00), the listing
 * ends at 15:00 (4 hours left) and the payment at 23:59:59; the auction runs 9:15 to 9:25 every
 * 10 s (61 ticks) from the previous close 1896.47 to the open 1899.24.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotationDetailTest {

	private TimeZone zone;

	@Before
	public void setUp() {
		BrokerServer.reset();
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** The Intent the tick list's auction button starts. */
	private static Intent auctionIntent() {
		Activity ticks = TickListTest.openTickList();
		ticks.findViewById(R.id.tick_auction_button).performClick();
		return AppRunner.nextStarted(ticks);
	}

	@Test
	public void showsListingFiguresAuctionLineAndTicks() throws Exception {
		Activity activity = AppRunner.launch(auctionIntent());
		assertTrue(activity instanceof QuotationDetailActivity);
		assertEquals("1924.00", text(activity, R.id.TV_new_price_value));
		assertEquals("10.00%", text(activity, R.id.TV_deposit_value));
		assertEquals("2023-10-20", text(activity, R.id.TV_hang_out_date_value));
		assertEquals("1974.00", text(activity, R.id.TV_hang_out_price_value));
		assertEquals("2024-06-07\n15:00:00", text(activity, R.id.TV_hang_out_finish_value));
		assertEquals("2024-06-07\n23:59:59", text(activity, R.id.TV_filling_money_finish_value));
		assertEquals(61, listIn(activity.findViewById(R.id.view_quotation_detail)).getAdapter().getCount());

		// without a cursor the line's last tick is shown; D-pad right puts the cursor on the first
		QuotationView line = (QuotationView) activity.findViewById(R.id.view_tick_quotation);
		draw(line);
		assertEquals("1899.24", text(activity, R.id.quotation_tick_price));
		line.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		draw(line);
		assertEquals("1896.47", text(activity, R.id.quotation_tick_price));
		assertEquals("2024-06-07\n09:15:00", text(activity, R.id.quotation_tick_time));
	}

	/** The countdowns: end time minus server time, one second less each second, again after a pause. */
	@Test
	public void countsDownFromServerTimeAndAgainAfterResume() throws Exception {
		ActivityController<QuotationDetailActivity> c = Robolectric.buildActivity(QuotationDetailActivity.class, auctionIntent()).setup();
		AppRunner.idle();
		Activity activity = c.get();
		assertEquals("04:00:00", text(activity, R.id.TV_hang_out_remain_value));
		assertEquals("12:59:59", text(activity, R.id.TV_filling_money_remain_value));
		Thread.sleep(1100);
		AppRunner.idle();
		assertEquals("03:59:59", text(activity, R.id.TV_hang_out_remain_value));
		assertEquals("12:59:58", text(activity, R.id.TV_filling_money_remain_value));

		c.pause();
		Thread.sleep(1100);
		AppRunner.idle();
		assertEquals("03:59:59", text(activity, R.id.TV_hang_out_remain_value));
		c.resume();
		AppRunner.idle();
		assertEquals("04:00:00", text(activity, R.id.TV_hang_out_remain_value));
		Thread.sleep(1100);
		AppRunner.idle();
		assertEquals("03:59:59", text(activity, R.id.TV_hang_out_remain_value));
		c.pause();
	}

	/** Draws the view as the screen does (the line's drawing fills the tick panel). */
	private static void draw(View view) {
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	/** The auction tick list among the pager's pages. */
	private static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = listIn(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
