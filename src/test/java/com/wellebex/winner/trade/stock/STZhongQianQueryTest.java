/*
 * Sets the start and end date fields of the wins query by hand, presses the query button and
 * checks the listed wins. Two rows fall within the range, and a win outside it is left out.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.stockwinner.nxsh.R;

/** 中签查询: the wins between the two dates. */
@RunWith(RobolectricTestRunner.class)
public class STZhongQianQueryTest {

	@Test
	public void winsBetweenTwoDates() {
		Activity wins = TradeScreens.open("中签查询");
		assertEquals("中签查询", ((TextView) wins.findViewById(R.id.title_text)).getText().toString());
		((TextView) wins.findViewById(R.id.trade_start_date)).setText("20240501");
		((TextView) wins.findViewById(R.id.trade_end_date)).setText("20240610");
		// click() idles the looper after the press, so the answer's rows are laid out before the
		// child count is read.
		TradeScreens.click(wins, R.id.trade_query_button);
		assertEquals(2, ((ViewGroup) wins.findViewById(R.id.trade_list)).getChildCount());
		assertTrue(TradeScreens.texts(wins).contains("致尚科技 301486"));
		assertTrue(TradeScreens.texts(wins).contains("中签数量: 500"));
		assertFalse(TradeScreens.texts(wins).contains("腾龙股份 603158"));
	}
}
