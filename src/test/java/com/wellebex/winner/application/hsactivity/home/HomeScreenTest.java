/*
 * Each test starts the app under Robolectric from the manifest's launcher and checks the home, or
 * a screen that its buttons open, against the app's own settings. TestSupport.setting changes a
 * setting before start, so the home is built from the changed value. TestSupport.tap clicks the
 * view showing a text and runs the main looper, and AppRunner.follow then launches whatever
 * Activity that click started. Lists and names are compared with BrokerServer answers fetched
 * through TestSupport.
 */
package com.wellebex.winner.application.hsactivity.home;

import static com.wellebex.winner.TestSupport.find;
import static com.wellebex.winner.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.components.AdvWidget;
import com.wellebex.winner.application.hsactivity.home.components.AnnouncementView;
import com.wellebex.winner.application.hsactivity.home.components.HomeFunctionButtons;
import com.wellebex.winner.application.hsactivity.home.components.HomeIndexComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeNewsComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeNineCaseComponent;
import com.wellebex.winner.application.hsactivity.home.components.InfoWidget;
import com.wellebex.winner.application.hsactivity.home.components.MyStockWidget;

/** The start, the home's buttons, help, the desktop page, back, the hybrid home. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Reads the loaded config, so the expectations follow whatever the settings file holds.
	 */
	private static String setting(String key) {
		return WinnerApplication.getInstance().getConfig().getString(key);
	}

	@Test
	public void startShowsTheModulesAndButtonsOfTheSettings() {
		HomeConfigActivity home = (HomeConfigActivity) AppRunner.start();
		// Indexed by module code, so codes run from 1 (HomeFunctionButtons) to 8 (InfoWidget), and
		// index 0 holds null.
		Class<?>[] byCode = { null, HomeFunctionButtons.class, HomeIndexComponent.class, AdvWidget.class,
				HomeNewsComponent.class, AnnouncementView.class, MyStockWidget.class, HomeNineCaseComponent.class,
				InfoWidget.class };
		// home_model is a comma list of codes in display order, and the widgets must match it one
		// for one and in that order.
		String[] codes = setting("home_model").split(",");
		assertEquals(codes.length, home.widgets.size());
		for (int i = 0; i < codes.length; i++) {
			assertSame(byCode[Integer.parseInt(codes[i])], home.widgets.get(i).getClass());
		}
		// In each entry, the text after the first colon and before any second colon is the
		// button's label.
		String[] functions = setting("home_functions").split(",");
		LinearLayout row = (LinearLayout) home.findViewById(R.id.function_buttons);
		assertEquals(functions.length, row.getChildCount());
		for (int i = 0; i < functions.length; i++) {
			Button button = (Button) row.getChildAt(i);
			assertEquals(functions[i].split(":")[1], button.getText().toString());
			// A button passes if it has an icon either on the left (drawable 0) or on top
			// (drawable 1).
			assertTrue(button.getCompoundDrawables()[0] != null || button.getCompoundDrawables()[1] != null);
		}
	}

	/** A module code the home lacks is left out; two indexes and one news entry are enough. */
	@Test
	public void shortSettingsStillBuildTheHome() throws Exception {
		// Code 9 has no module, so only 2 (HomeIndexComponent) and 8 (InfoWidget) are built, which
		// is why two widgets are expected.
		TestSupport.setting("home_model", "9,2,8");
		// Entries are "code-codeType", and the name of the second index must appear in the index
		// flipper.
		TestSupport.setting("home_indexs", "1A0001-4352,2A01-4608");
		TestSupport.setting("home_info_no", "要闻-102");
		HomeConfigActivity home = (HomeConfigActivity) AppRunner.start();
		assertEquals(2, home.widgets.size());
		assertTrue(TestSupport.shows(home.findViewById(R.id.home_index_vf), TestSupport.security("2A01-4608").name));
		// The news list must hold exactly as many rows as the server gives titles for service 102.
		assertEquals(TestSupport.titles("102").size(), ((ListView) home.findViewById(R.id.infolist)).getCount());
	}

	@Test
	public void helpShowsItsTabsCallButtonsAndShortcutPage() throws Exception {
		Activity home = AppRunner.start();
		tap(home, "帮助");
		Activity help = AppRunner.follow(home);
		assertTrue(help instanceof HelpActivity);
		// Each number of the comma list gets its own button, and tapping it must start ACTION_CALL
		// with "tel:" plus that number.
		for (String phone : setting("sercices_telephone").split(",")) {
			tap(help, "客服热线：" + phone);
			// nextStarted takes the intent off the queue, so each pass sees only the call from its
			// own tap.
			Intent call = AppRunner.nextStarted(help);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:" + phone, call.getDataString());
		}
		tap(help, "免责声明");
		assertEquals(setting("disclaimer"), ((TextView) help.findViewById(R.id.disclaimer_content_tx)).getText().toString());
		tap(help, "快捷键");
		assertEquals(View.VISIBLE, help.findViewById(R.id.help_shortcut).getVisibility());
		assertEquals(View.GONE, help.findViewById(R.id.help_disclaimer).getVisibility());
		WebView page = (WebView) help.findViewById(R.id.helpWebView);
		assertEquals("file:///android_asset/shortcut_key.html", shadowOf(page).getLastLoadedUrl());
		// open throws IOException if the asset is not packaged, so the loaded page must really
		// ship.
		help.getAssets().open("shortcut_key.html").close();
	}

	@Test
	public void desktopButtonOpensTheConfiguredPage() throws Exception {
		Activity home = AppRunner.start();
		tap(home, "网页资讯");
		Activity desktop = AppRunner.follow(home);
		assertTrue(desktop instanceof DesktopWebPageActivity);
		assertNotNull(find(desktop.getWindow().getDecorView(), "网页资讯"));
		String url = setting("desktop_weburl");
		assertEquals(url, shadowOf((WebView) desktop.findViewById(R.id.desktop_webview)).getLastLoadedUrl());
		desktop.getAssets().open(url.substring("file:///android_asset/".length())).close();
	}

	@Test
	public void backLeavesTheApp() {
		Activity home = AppRunner.start();
		// Only the key-down is sent, and that alone must finish the home.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void settingsCanAskForTheHybridHome() throws Exception {
		// Value "1" selects HybridHomeActivity; startHome keeps the controller so that the test
		// can pause and resume it.
		TestSupport.setting("show_type_home", "1");
		ActivityController<? extends Activity> controller = TestSupport.startHome();
		Activity home = controller.get();
		assertTrue(home instanceof HybridHomeActivity);
		TextView marquee = (TextView) home.findViewById(R.id.winner_marquee_layout);
		String titles = marquee.getText().toString();
		// The regex drops everything up to the last colon and from the next hyphen on, e.g.
		// "a:102-b" gives service "102".
		for (String title : TestSupport.titles(setting("marquee").replaceAll(".*:|-.*", ""))) {
			assertTrue(titles.contains(title));
		}
		// After 31 seconds of looper time the marquee text must be unchanged.
		AppRunner.idleFor(31000);
		assertEquals(titles, marquee.getText().toString());
		WebView page = (WebView) ((HybridHomeActivity) home).productPage.getViews().get(0);
		// The page's tag holds the URL it is expected to have loaded.
		assertEquals(page.getTag(), shadowOf(page).getLastLoadedUrl());
		assertEquals(0, shadowOf(page).getReloadInvocations());
		// Changing the watchlist and then pausing and resuming must reload the page exactly once.
		TestSupport.watch("600000-4353");
		controller.pause().resume();
		assertEquals(1, shadowOf(page).getReloadInvocations());
	}
}
