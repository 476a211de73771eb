package com.wellebex.winner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.wellebex.server.BrokerServer;
import com.wellebex.server.Market;
import com.wellebex.winner.application.base.Config;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.util.AppUtil;

/** What the tests do as a user would, and the stand-in server's figures they compare with. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Changes one setting for this test only; the shipped settings file stays as it is. */
	public static void setting(String key, String value) throws Exception {
		Field values = Config.class.getDeclaredField("values");
		values.setAccessible(true);
		((Properties) values.get(WinnerApplication.getInstance().getConfig())).setProperty(key, value);
	}

	/** Starts the app and returns the home it opens with its lifecycle, to leave and come back. */
	public static ActivityController<? extends Activity> startHome() throws Exception {
		Intent home = AppRunner.nextStarted(AppRunner.launch(AppRunner.launcherIntent()));
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup();
		AppRunner.idle();
		return controller;
	}

	/** Puts these codes ("code-codeType") on the watchlist. */
	public static void watch(String... codes) {
		for (String code : codes) {
			WinnerApplication.getInstance().getMyStockManager().add(AppUtil.parseCodeInfo(code));
		}
	}

	/** The first view under root showing this text, or null. */
	public static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view showing this text and lets the main looper run. */
	public static void tap(Activity activity, String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
		AppRunner.idle();
	}

	/** Taps the view with a finger (down and up), for views that read touches. */
	public static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		AppRunner.idle();
	}

	/** A fling to the left across the view at height y (in the view), from 90% to 10% of its width. */
	public static void fling(View view, float y) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, view.getWidth() * (0.9f - 0.3f * i), y, 0));
		}
		AppRunner.idle();
	}

	/** Whether the visible texts under the view include this one. */
	public static boolean shows(View view, String text) {
		return AppRunner.visibleTexts(view).contains(text);
	}

	/** The function id the app last asked EventTracker to open (also when no screen is there yet). */
	public static String lastFunction() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventTracker");
		return logs.get(logs.size() - 1).msg.split("[: ]")[0];
	}

	/** The rows of the stand-in server's answer to a request of named fields, e.g. 20526. */
	public static JSONArray rows(int functionId, String... fields) throws JSONException {
		JSONObject request = new JSONObject();
		for (int i = 0; i < fields.length; i += 2) {
			request.put(fields[i], fields[i + 1]);
		}
		return BrokerServer.getInstance().answerOf(functionId, request).getJSONArray("Rows");
	}

	/** One field of each row. */
	public static List<String> column(JSONArray rows, String field) throws JSONException {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < rows.length(); i++) {
			values.add(rows.getJSONObject(i).getString(field));
		}
		return values;
	}

	/** The titles the stand-in server gives for an info service (20526), newest first. */
	public static List<String> titles(String serviceNo) throws JSONException {
		return column(rows(20526, "l_service_no", serviceNo), "vc_title");
	}

	/** The stand-in server's security of a code ("code-codeType"). */
	public static Market.Security security(String code) {
		return BrokerServer.getInstance().getMarket().find(AppUtil.parseCodeInfo(code));
	}

	/** The security's price at the server's clock. */
	public static double price(String code) {
		return security(code).minutes.get(BrokerServer.getInstance().getMarket().getClock()).price;
	}

	/** A price as the screens show it. */
	public static String text(double price) {
		return String.format(Locale.ROOT, "%.2f", price);
	}

	/** The change in percent against the previous close. */
	public static double percent(String code) {
		double preClose = security(code).preClose();
		return (price(code) - preClose) * 100 / preClose;
	}

	/** A shown percent ("+1.25%") as a number. */
	public static double percent(TextView view) {
		return Double.parseDouble(view.getText().toString().replace("%", ""));
	}
}
