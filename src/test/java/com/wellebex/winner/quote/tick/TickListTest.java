package com.wellebex.winner.quote.tick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.server.BrokerServer;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.TickEntry;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.QuoteNavigator;

/**
 * Job 6: the tick list of 600519 (贵州茅台) at the stand-in's clock 90 (11:00), opened from the
 * stock's screen (StockDetailActivity) by the bottom menu's detail button. Worked out from
 * market.json: minute 90 (price 1923.89, 13900 shares) gives two ticks, the last of 105 lots at
 * 1923.89, above the previous close 1896.47 (red).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TickListTest {

	static final CodeInfo CODE = new CodeInfo("600519", 4353);

	@Before
	public void resetServer() {
		BrokerServer.reset();
	}

	/**
	 * The tick list as the detail button of the stock's screen opens it. A platform flag is set off
	 * first: with it on, Robolectric cannot start that screen's F10 page (a LocalActivityManager
	 * child).
	 */
	static Activity openTickList() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		Activity home = AppRunner.start();
		StockInfo2 stock = new StockInfo2();
		stock.setCodeInfo(CODE);
		stock.setStockName("贵州茅台");
		QuoteNavigator.openStock(home, stock);
		Activity detail = AppRunner.launch(AppRunner.nextStarted(home));
		detail.findViewById(R.id.bmenu_MingXi).performClick();
		return AppRunner.launch(AppRunner.nextStarted(detail));
	}

	@Test
	public void showsStepsPagesAndFollowsPushes() throws Exception {
		Activity activity = openTickList();
		assertTrue(activity instanceof ChengjiaomingxiActivity);
		assertTrue(AppRunner.visibleTexts(activity.getWindow().getDecorView()).contains("贵州茅台 600519"));
		View view = activity.findViewById(R.id.tick_list_view);
		List<TickEntry> rows = field(view, "mingXiList");
		assertRow(rows.get(rows.size() - 1), "11:00", "1923.89", "105", 0xFFFF1717);
		assertEquals(rows.size(), countWithLots(0));

		// "+" steps 50 ticks back: the list ends with the tick before the first 50
		activity.findViewById(R.id.tick_plus_button).performClick();
		AppRunner.idle();
		assertEquals(rows.size(), countWithLots(50));
		assertEquals(lastTickTime(50), rows.get(rows.size() - 1).getTimeText());

		// a downward drag shows the page before
		assertEquals(0, (int) (Integer) field(view, "currentPage"));
		drag(view, 100, 300);
		assertEquals(1, (int) (Integer) field(view, "currentPage"));

		// the first push records the day's volume, the next adds its minute's deal (minute 92)
		int size = rows.size();
		Transport.pushNow();
		AppRunner.idle();
		Transport.pushNow();
		AppRunner.idle();
		assertEquals(size + 1, rows.size());
		assertRow(rows.get(size), "11:02", "1925.95", "148", 0xFFFF1717);
	}

	/** The answer to "+" comes without a body: the progress dialog still closes. */
	@Test
	public void answerWithoutBodyClosesProgress() throws Exception {
		Activity activity = openTickList();
		activity.findViewById(R.id.tick_plus_button).performClick();
		Handler handler = field(activity, "handler");
		handler.handleMessage(handler.obtainMessage(0, new EventFactory.NetworkEvent(1554, null, 0, null, 0)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void assertRow(TickEntry row, String time, String price, String lots, int priceColor) {
		assertEquals(time, row.getTimeText());
		assertEquals(price, row.getPrice());
		assertEquals(lots, row.getVolume());
		assertEquals(priceColor, row.getPriceColor());
	}

	/** The stand-in's 50 ticks at this offset. */
	private static QuoteCurrDayTickQueryPacket ticks(int offset) {
		QuoteCurrDayTickQueryPacket request = new QuoteCurrDayTickQueryPacket();
		request.setReqCodeInfo(CODE);
		request.setReqCount((short) 50);
		request.setReqOffset((short) offset);
		QuoteCurrDayTickQueryPacket answer = new QuoteCurrDayTickQueryPacket(Transport.call(request));
		answer.setAnsCodeInfo(CODE);
		return answer;
	}

	/** The ticks of at least one lot (100 shares) among them. */
	private static int countWithLots(int offset) {
		QuoteCurrDayTickQueryPacket answer = ticks(offset);
		int count = 0;
		while (answer.hasNext()) {
			answer.next();
			count += answer.getVolume() >= 100 ? 1 : 0;
		}
		return count;
	}

	private static String lastTickTime(int offset) {
		QuoteCurrDayTickQueryPacket answer = ticks(offset);
		while (answer.hasNext()) {
			answer.next();
		}
		int minute = 570 + answer.getMinutes();
		return String.format("%02d:%02d", minute / 60, minute % 60);
	}

	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
		AppRunner.idle();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
