/*
 * Tests the home screen's announcement marquee. The first test starts the app and checks that the
 * flipper's titles match the test server's titles for service 101. It then lets virtual time run
 * to see a flip and a refresh, taps the current title and checks the detail screen. The second
 * test writes three "marquee" setting values and restarts the home for each. It reads the widget's
 * private serviceNo and refreshInterval by reflection and checks the titles shown. texts() casts
 * every flipper child to TextView.
 */
package com.wellebex.winner.application.hsactivity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.TestSupport;
import com.wellebex.winner.application.hsactivity.home.components.AnnouncementView;
import com.wellebex.winner.application.hsactivity.info.activity.InfoDetailActivity;

/** The home's marquee (AnnouncementView) and its setting "marquee". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarqueeTest {

	@Test
	public void marqueeFlipsTheTitlesKeepsThemOnRefreshAndOpensAnItem() throws Exception {
		Activity home = AppRunner.start();
		ViewFlipper marquee = (ViewFlipper) home.findViewById(R.id.home_annu_container);
		List<String> titles = TestSupport.titles("101");
		assertEquals(titles, texts(marquee));
		// The assertion only holds if the flipper has turned at least once within 4.1 s of virtual
		// time after the start.
		AppRunner.idleFor(4100);
		assertNotEquals(0, marquee.getDisplayedChild());
		// the setting refreshes every 30 s; the server has nothing newer
		AppRunner.idleFor(30000);
		// assertEquals on lists checks order and count, so a refresh that reorders, duplicates or
		// drops a title fails here even if the same strings are shown.
		assertEquals(titles, texts(marquee));
		marquee.getCurrentView().performClick();
		Activity detail = AppRunner.follow(home);
		assertTrue(detail instanceof InfoDetailActivity);
		JSONArray rows = TestSupport.rows(20526, "l_service_no", "101");
		// The clicked view's tag is read as an Integer index into the service's rows, so the
		// detail is checked against the row behind the title that was actually showing, not
		// against row 0.
		JSONObject item = rows.getJSONObject((Integer) marquee.getCurrentView().getTag());
		List<String> shown = AppRunner.visibleTexts(detail.getWindow().getDecorView());
		assertTrue(shown.contains(item.getString("vc_title")));
		assertTrue(shown.contains(item.getString("l_send_date")));
		assertTrue(shown.contains(item.getString("vc_content")));
	}

	/** "[title:]serviceNo-seconds": the service whose titles show and the refresh interval (default 15). */
	@Test
	public void marqueeSettingGivesServiceAndInterval() throws Exception {
		// Each row is {setting, expected service, expected interval}. "公告:102-20" drops the text
		// before the colon and gives 102 and 20; "103" has no dash, so the interval falls back to
		// 15; "101-x" has a non-numeric interval and also gets 15.
		String[][] cases = { { "公告:102-20", "102", "20" }, { "103", "103", "15" }, { "101-x", "101", "15" } };
		for (String[] c : cases) {
			TestSupport.setting("marquee", c[0]);
			HomeConfigActivity home = (HomeConfigActivity) AppRunner.start();
			// The marquee is expected to be the first entry of the home's widgets.
			AnnouncementView marquee = (AnnouncementView) home.widgets.get(0);
			assertEquals(c[1], field(marquee, "serviceNo"));
			// Field.get boxes an int field into an Integer, so this comparison holds whether
			// refreshInterval is declared int or Integer.
			assertEquals(Integer.valueOf(c[2]), field(marquee, "refreshInterval"));
			assertEquals(TestSupport.titles(c[1]), texts((ViewGroup) home.findViewById(R.id.home_annu_container)));
		}
	}

	/** The titles the marquee holds, shown one at a time. */
	private static List<String> texts(ViewGroup marquee) {
		List<String> texts = new ArrayList<String>();
		// Reads children in flip order; an empty flipper gives an empty list, and a child that is
		// not a TextView throws ClassCastException.
		for (int i = 0; i < marquee.getChildCount(); i++) {
			texts.add(((TextView) marquee.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at fields declared on AnnouncementView itself, not inherited
		// ones; an unknown name throws NoSuchFieldException and fails the test. setAccessible is
		// needed because the fields read here may be private.
		Field field = AnnouncementView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
