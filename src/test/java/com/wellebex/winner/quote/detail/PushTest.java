/*
 * Checks that one push from the server changes both the price in the detail head and the first
 * sell price in the five-price panel. The price text is captured before pushNow, and after idling
 * both views are compared with a fresh real-time query.
 */
package com.wellebex.winner.quote.detail;

import static com.wellebex.winner.quote.detail.DetailScreens.price;
import static com.wellebex.winner.quote.detail.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;

/** Job 2: a push for the stock shown updates the head and the five-price panel. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Before
	public void setUp() {
		DetailScreens.setUp();
	}

	@Test
	public void pushUpdatesHeadAndPage() {
		StockDetailActivity detail = DetailScreens.open("600000-4353");
		// Read before the push so the test shows the push changed the price, not only that the
		// screen matches the server.
		String before = text(detail, R.id.TV_price_current);

		Transport.pushNow();
		AppRunner.idle();

		QuoteRealTimePacket rt = DetailScreens.realTime("600000-4353");
		// Needs the pushed price to differ from the first one; otherwise a head that never
		// refreshed would also pass the next check.
		assertNotEquals(before, price(rt.getNewPrice()));
		assertEquals(price(rt.getNewPrice()), text(detail, R.id.TV_price_current));
		// Child 4 of the five-price view is the 卖1 row, the same index IntradayPageTest reads.
		ViewGroup sell1 = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.five_price_view)).getChildAt(4);
		assertEquals(price(rt.getSellPrice(1)), ((TextView) sell1.getChildAt(1)).getText().toString());
	}
}
