package com.wellebex.winner.quote.kline;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.server.BrokerServer;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.network.EventSender;
import com.wellebex.winner.util.QuoteNavigator;

/**
 * The K-line page of one stock's detail screen, opened as the app opens it, with the user's
 * gestures on it and the stand-in server's answers to compare with.
 */
final class KlinePage {

	final Activity activity;
	final KlineView chart;
	final StockInfo2 stock;
	/** The texts the chart drew the last time draw() ran. */
	TextCanvas drawn;

	private KlinePage(Activity activity, StockInfo2 stock) {
		this.activity = activity;
		this.stock = stock;
		this.chart = (KlineView) activity.findViewById(R.id.kline_view);
	}

	/** The stock of the code. */
	static StockInfo2 stock(String code, int type, String name) {
		StockInfo2 stock = new StockInfo2();
		stock.setCodeInfo(new CodeInfo(code, type));
		stock.setStockName(name);
		return stock;
	}

	/**
	 * The app started, the stock's detail screen opened from the home and turned to its K-line
	 * page by a fling to the left, on a fresh market.
	 */
	static KlinePage open(StockInfo2 stock) {
		BrokerServer.reset();
		// With this platform flag on, Robolectric cannot start the detail's F10 child Activity.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		Activity home = AppRunner.start();
		QuoteNavigator.openStock(home, stock);
		Activity detail = AppRunner.follow(home);
		View pager = detail.findViewById(R.id.stock_detail_view);
		TestSupport.fling(pager, pager.getHeight() / 2);
		KlinePage p = new KlinePage(detail, stock);
		if (!p.chart.isShown()) {
			throw new AssertionError("the K-line page is not shown");
		}
		return p.draw();
	}

	/** Draws the chart as the screen does, keeps what it wrote and runs what the drawing sent. */
	KlinePage draw() {
		drawn = new TextCanvas(chart.getWidth(), chart.getHeight());
		chart.draw(drawn);
		AppRunner.idle();
		return this;
	}

	/** A finger tap on the chart at (x, y). */
	KlinePage tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
		AppRunner.idle();
		return draw();
	}

	/** A finger held on the chart at (x, y) for a second. */
	KlinePage longPress(float x, float y) {
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		AppRunner.idleFor(1000);
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
		AppRunner.idle();
		return this;
	}

	/** The page of the chart on another screen (the stand-alone K-line screen). */
	static KlinePage of(Activity activity, StockInfo2 stock) {
		KlinePage p = new KlinePage(activity, stock);
		p.draw();
		return p;
	}

	/** A finger put on the chart at x, drawn to toX and held there for millis, then lifted. */
	KlinePage dragAndHold(float x, float toX, float y, long millis) {
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (x + toX) / 2, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, toX, y, 0));
		AppRunner.idleFor(millis);
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 + millis, MotionEvent.ACTION_UP, toX, y, 0));
		AppRunner.idle();
		return draw();
	}

	/** Clicks the visible view that shows this text (a period button, the settings, ...). */
	KlinePage click(String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no " + text + " in " + AppRunner.visibleTexts(activity.getWindow().getDecorView()));
		}
		v.performClick();
		AppRunner.idle();
		return draw();
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of a view of the screen (the head's figures). */
	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of a figure of the head's drop-down (high, low, amount), opened with its arrow. */
	String headMore(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing() || popup.getContentView().findViewById(id) == null) {
			activity.findViewById(R.id.drop_down).performClick();
			AppRunner.idle();
			popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		}
		return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
	}

	/** The dates (yyyyMMdd or yyyyMMddHHmm) the chart wrote: first and last shown, then the selected one. */
	List<String> dates() {
		List<String> out = new ArrayList<String>();
		for (String t : drawn.texts) {
			if (t.matches("\\d{8}(\\d{4})?")) {
				out.add(t);
			}
		}
		return out;
	}

	/** The stand-in's bars of the stock as the app asks for them: count bars before the begin newest ones. */
	static QuoteKlinePacket bars(StockInfo2 stock, int period, int begin, int count) {
		QuoteKlinePacket request = new QuoteKlinePacket();
		request.setReqCodeInfo(stock.getCodeInfo());
		request.setReqPeriod((short) period);
		request.setReqBeginPosition(begin);
		request.setReqDay((short) count);
		return new QuoteKlinePacket(answer(request));
	}

	/** The stand-in's minutes of the stock on one day. */
	static QuoteHisTrendPacket hisTrend(StockInfo2 stock, int date) {
		QuoteHisTrendPacket request = new QuoteHisTrendPacket();
		request.setReqCodeInfo(stock.getCodeInfo());
		request.setDate(date);
		return new QuoteHisTrendPacket(answer(request));
	}

	/** Sends the request as the app does and returns the answer's body. */
	static byte[] answer(QuotePacket request) {
		final List<INetworkEvent> got = new ArrayList<INetworkEvent>();
		EventSender.send(request, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add((INetworkEvent) msg.obj);
			}
		});
		AppRunner.idle();
		return got.get(0).getMessageBody();
	}

	/** The index of the bar of this date in the packet, or -1. */
	static int indexOf(QuoteKlinePacket bars, String date) {
		for (int i = 0; i < bars.getDataSize(); i++) {
			if (String.valueOf(bars.getDate(i)).equals(date) || formatDate(bars.getDate(i)).equals(date)) {
				return i;
			}
		}
		return -1;
	}

	/** A minute bar's date as the chart writes it, yyyyMMddHHmm. */
	static String formatDate(long date) {
		return date >= 100000000L ? (date / 100000000L + 1990) + String.format("%08d", date % 100000000L) : String.valueOf(date);
	}
}
