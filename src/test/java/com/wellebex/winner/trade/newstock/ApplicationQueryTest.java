/*
 * Checks the 申购查询 page. An empty start date is refused. Moving the start date back one month, then
 * two, grows the list from one application to two. A tapped row opens a details popup that its
 * close button dismisses, and the title menu's popup still starts the trade menu. Both popups are
 * private fields of the page, read by reflection.
 */
package com.wellebex.winner.trade.newstock;

import static com.wellebex.winner.trade.newstock.NewStockScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.trade.TradeMenuActivity;

/** 申购查询 (WinnerYuyueQueryPage): the applications between two dates, a row's details, the title menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationQueryTest {

	@Test
	public void applicationsBetweenTwoDates() throws Exception {
		Activity page = open("申购查询");
		ListView list = (ListView) page.findViewById(R.id.yuyue_query_list);

		// The start date is cleared first so that the query button's empty-date check fires.
		type(page, R.id.yuyue_begin_date, "");
		click(page, R.id.yuyue_query_button);
		assertEquals("起始日期不能为空!", ShadowToast.getTextOfLatestToast());

		// The last month holds the pending application of 5 days ago; 60 days back also the one of 40.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		type(page, R.id.yuyue_begin_date, new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
		click(page, R.id.yuyue_query_button);
		assertEquals(1, list.getCount());
		// The calendar keeps its earlier shift, so this second add leaves it two months before
		// today. That reaches back far enough to take in both applications.
		c.add(Calendar.MONTH, -1);
		type(page, R.id.yuyue_begin_date, new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
		click(page, R.id.yuyue_query_button);
		assertEquals(2, list.getCount());
		// The column title holds a line break, which is stripped before comparing.
		assertEquals("代码名称", text(page, R.id.list_title1).replace("\n", ""));

		tapRow(list, 0);
		// detailWindow and popupWindow are read by name through field(). Renaming either one in
		// the page breaks this test at run time, not at compile time.
		PopupWindow details = PopupWindow.class.cast(field(page, "detailWindow"));
		assertTrue(details.isShowing());
		assertEquals("810001", viewText(details.getContentView(), R.id.product_code_et));
		assertEquals("待审核", viewText(details.getContentView(), R.id.apply_type_et));
		details.getContentView().findViewById(R.id.btn_yuyue_close).performClick();
		assertFalse(details.isShowing());

		// The title menu still drops down its own popup and opens "更多交易".
		click(page, R.id.trade_pop_button);
		PopupWindow menu = PopupWindow.class.cast(field(page, "popupWindow"));
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(R.id.trade_more_button).performClick();
		AppRunner.idle();
		// The start is only recorded, so nextStarted gives its intent, and the component's class
		// name identifies the trade menu.
		assertEquals(TradeMenuActivity.class.getName(), AppRunner.nextStarted(page).getComponent().getClassName());
	}

	/**
	 * The search starts from the given root because a popup's content lives in its own window,
	 * outside the activity's view tree, where text() would not find it.
	 */
	static String viewText(android.view.View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * getDeclaredField looks only at the object's own class. A field declared on a superclass
	 * throws NoSuchFieldException, and a non-public field needs setAccessible before get.
	 */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
