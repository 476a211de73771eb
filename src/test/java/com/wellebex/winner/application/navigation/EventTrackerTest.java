/*
 * Checks the function-id table in two ways. The first test taps every "id:title" button from
 * "home_functions" and "desktop_function" and checks the recorded id, the started class and its
 * "id" extra. It also checks that no second screen starts. The second test scans the Java sources
 * for id literals, forwards each through EventTracker.forward and checks that the intent resolves
 * to a registered activity. The scan uses the relative path src/main/java, so it depends on the
 * working directory being the module root.
 */
package com.wellebex.winner.application.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.GlobalIndexActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/** The function-id table: each home button opens its screen once, under its function id. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

	@Test
	public void eachHomeButtonOpensItsScreenOnce() {
		// Ids missing from this map are checked only for the recorded id and the single start, not
		// for the class.
		Map<String, Class<?>> screens = new HashMap<String, Class<?>>();
		screens.put("1-7", MyStockActivity.class);
		screens.put("1-9", PaimingStockActivity.class);
		screens.put("1-18", InfoServiceMainActivity.class);
		screens.put("1-19", HelpActivity.class);
		screens.put("1-8", DapanStockActivity.class);
		screens.put("1-10", RegionActivity.class);
		screens.put("1-14", HKMainBordActivity.class);
		screens.put("1-17", FundMarketActivity.class);
		screens.put("1-32", GlobalIndexActivity.class);
		screens.put("1-4-2", SalesDepartmentInfoActivity.class);
		screens.put("1-20", UserSetActivity.class);
		screens.put("2-15", DesktopWebPageActivity.class);
		screens.put("1-91", About.class);
		Activity home = AppRunner.start();
		String buttons = WinnerApplication.getInstance().getConfig().getString("home_functions") + ","
				+ WinnerApplication.getInstance().getConfig().getString("desktop_function");
		for (String button : buttons.split(",")) {
			TestSupport.tap(home, button.split(":")[1]);
			// the trade button opens the trade sign-in (the trade screens' issue)
			String id = button.startsWith("1-43:") ? "1-4-2" : button.startsWith("1-21:") ? "1-21-1" : button.split(":")[0];
			// Two buttons record an id other than their own: "1-43" gives "1-4-2" and "1-21" gives
			// "1-21-1".
			assertEquals(id, TestSupport.lastFunction());
			Intent started = AppRunner.nextStarted(home);
			if (screens.containsKey(id)) {
				assertEquals(screens.get(id).getName(), started.getComponent().getClassName());
				assertEquals(id, started.getStringExtra("id"));
			}
			// A second intent after one tap would mean the button started more than one screen.
			assertNull(AppRunner.nextStarted(home));
		}
	}

	/** Every function id that the code opens has a screen that the manifest registers. */
	@Test
	public void everyFunctionIdTheCodeOpensHasAScreen() throws IOException {
		// Group 2 is a literal of digits joined by one or more dashes, so "1-7" and "1-4-2" match
		// but "17" does not. [^;]*? stops at the first such literal in the same statement after
		// forward(, openFunction(, next_activity_id or a String constant.
		Pattern call = Pattern.compile("(forward\\(|openFunction\\(|next_activity_id|static final String \\w+ = )[^;]*?\"(\\d+(-\\d+)+)\"");
		// TreeSet drops duplicates and sorts, so each id is forwarded once, in string order.
		TreeSet<String> ids = new TreeSet<String>();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			// Casting the method reference to Iterable lets a for-each loop run over the stream;
			// try-with-resources closes the directory walk.
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				Matcher m = call.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) {
					ids.add(m.group(2));
				}
			}
		}
		// Guards against a scan that finds almost nothing, such as one run from the wrong
		// directory, passing without checking anything.
		assertTrue(ids.size() > 50);
		Activity home = AppRunner.start();
		for (String id : ids) {
			EventTracker.forward(home, id);
			Intent started = AppRunner.nextStarted(home);
			assertNotNull(id, started);
			// resolveActivity returns null when no manifest entry matches the intent; the id is
			// the failure message.
			assertNotNull(id, home.getPackageManager().resolveActivity(started, 0));
		}
	}
}
