package com.wellebex.winner.quote.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.net.Transport;
import com.wellebex.server.BrokerServer;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.model.StockInfo2;
import com.wellebex.winner.util.AppUtil;
import com.wellebex.winner.util.QuoteNavigator;

/** Opens the stock detail as the app does and asks the stand-in server what it should show. */
final class DetailScreens {

	private DetailScreens() {
	}

	/**
	 * A fresh market, and a platform flag off: with it on, Robolectric's ActivityThread cannot start
	 * the F10 page, a LocalActivityManager child.
	 */
	static void setUp() {
		BrokerServer.reset();
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	/** The detail of a code ("600000-4353") from the Intent QuoteNavigator builds. */
	static StockDetailActivity open(String code) {
		StockInfo2 stock = new StockInfo2();
		stock.setCodeInfo(AppUtil.parseCodeInfo(code));
		QuoteNavigator.openStock(RuntimeEnvironment.getApplication(), stock);
		return (StockDetailActivity) AppRunner.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The server's real-time answer for a code now. */
	static QuoteRealTimePacket realTime(String code) {
		QuoteRealTimePacket request = new QuoteRealTimePacket();
		request.setReqCodeInfo(AppUtil.parseCodeInfo(code));
		return new QuoteRealTimePacket(Transport.call(request));
	}

	/** The server's fields answer for a code. */
	static QuoteFieldsPacket fields(String code, int... ids) {
		QuoteFieldsPacket request = new QuoteFieldsPacket();
		for (int id : ids) {
			request.addField((byte) id);
		}
		request.addCodeInfo(AppUtil.parseCodeInfo(code));
		return new QuoteFieldsPacket(Transport.call(request));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String price(float price) {
		return String.format("%.2f", price);
	}

	/** The first view under root of this type, or null. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
