/*
 * Checks that previous and next in the detail head step through the list the detail was opened
 * from. The first test puts three codes in MyStockManager before the home starts, so the home's
 * my-stocks view shows them. It then steps forward once and back twice. The second test opens a
 * detail from the index strip and steps forward once. Each step is followed by an idle so the new
 * stock's data has arrived before its name and price are read.
 */
package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.price;
import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.base.MyStockManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;
import com.wellebex.winner.util.AppUtil;

/** Job 7: opened from the home's my stocks, previous / next in the head walk that list. */
@RunWith(RobolectricTestRunner.class)
public class PreviousNextTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void walksTheHomeList() {
		MyStockManager myStocks = WinnerApplication.getInstance().getMyStockManager();
		// The order of the adds sets the walk order: 浦发银行, then 贵州茅台, then 平安银行.
		myStocks.add(AppUtil.parseCodeInfo("600000-4353"));
		myStocks.add(AppUtil.parseCodeInfo("600519-4353"));
		myStocks.add(AppUtil.parseCodeInfo("000001-4609"));
		Activity home = AppRunner.start();
		// A click on the my-stocks view itself opens the first entry, 浦发银行.
		DetailScreens.find(home.getWindow().getDecorView(), HomeMyStockView.class).performClick();
		Activity detail = AppRunner.follow(home);
		assertEquals("浦发银行", text(detail, R.id.name));

		detail.findViewById(R.id.next_button).performClick();
		AppRunner.idle();
		assertEquals("贵州茅台", text(detail, R.id.name));
		assertEquals(price(DetailScreens.realTime("600519-4353").getNewPrice()), text(detail, R.id.TV_price_current));

		detail.findViewById(R.id.previous_button).performClick();
		// Two presses back from 贵州茅台 pass 浦发银行 and wrap to the end of the list, 平安银行.
		detail.findViewById(R.id.previous_button).performClick();
		AppRunner.idle();
		assertEquals("平安银行", text(detail, R.id.name));
		assertEquals(price(DetailScreens.realTime("000001-4609").getNewPrice()), text(detail, R.id.TV_price_current));
	}

	/** Issue 10 job 5: opened from the home's index strip, previous / next walk the strip's indexes. */
	@Test
	public void walksTheIndexStrip() {
		Activity home = AppRunner.start();
		((ViewGroup) home.findViewById(R.id.home_index_vf)).getChildAt(0).performClick();
		Activity detail = AppRunner.follow(home);
		assertEquals("上证指数", text(detail, R.id.name));
		detail.findViewById(R.id.next_button).performClick();
		AppRunner.idle();
		assertEquals("深证成指", text(detail, R.id.name));
	}
}
