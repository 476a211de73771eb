/*
 * Drives the branch screens through the UI the way a user would. From the home it taps the
 * sales-department button, then the 营业网点 label, then filters the branches by city with the spinner
 * and opens one branch's popup to check its map, dial, web and set-as-mine actions. AppRunner
 * supplies the started home, the intents that clicks fire and the activities launched from them,
 * while Views finds the spinner, the list and the labelled text in a decor view. The steps must
 * run in this order, since each one acts on the activity or dialog the step before produced.
 */
package com.wellebex.winner.home.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentMapActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the branches of the stand-in server, from the home's 营业网点 and marquee buttons. */
@RunWith(RobolectricTestRunner.class)
public class SalesDepartmentTest {

	@Test
	public void branchesByCityWithTheirDetail() {
		Activity home = AppRunner.start();
		home.findViewById(R.id.IB_sale_department).performClick();
		// The first click is checked only by the target class of the intent it fires; the test
		// then goes on by clicking the 营业网点 label in the home's own window.
		assertEquals(SalesDepartmentInfoActivity.class.getName(), AppRunner.nextStarted(home).getComponent().getClassName());
		Views.text(home.getWindow().getDecorView(), "营业网点").performClick();
		Activity sales = AppRunner.follow(home);
		List<String> texts = AppRunner.visibleTexts(sales.getWindow().getDecorView());
		assertTrue(texts.contains("杭州文三路营业部") && texts.contains("北京金融街营业部"));

		Spinner cities = Views.first(sales.getWindow().getDecorView(), Spinner.class);
		// The loop scans every entry and does not stop at the first match, so the last index
		// holding 上海 is the selection that stays.
		for (int i = 0; i < cities.getCount(); i++) {
			if ("上海".equals(cities.getItemAtPosition(i))) {
				cities.setSelection(i);
			}
		}
		// Gives the spinner's selection callback and the list refresh time to run before the
		// visible texts are read again.
		AppRunner.idleFor(100);
		texts = AppRunner.visibleTexts(sales.getWindow().getDecorView());
		assertTrue(texts.contains("上海陆家嘴营业部"));
		// A Hangzhou branch still on screen would mean the city filter added to the list instead
		// of replacing it.
		assertFalse(texts.contains("杭州文三路营业部"));

		ListView list = Views.first(sales.getWindow().getDecorView(), ListView.class);
		// Row 0 after the filter is expected to be 上海陆家嘴营业部, and the map, phone, link and setting
		// checks below all depend on that.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.TV_address).performClick();
		Intent map = AppRunner.nextStarted(sales);
		assertEquals(SalesDepartmentMapActivity.class.getName(), map.getComponent().getClassName());
		// The coordinates arrive as strings in the lat and lon extras, so they are compared as
		// text with four decimals.
		assertEquals("31.2360", map.getStringExtra("lat"));
		assertEquals("121.5050", map.getStringExtra("lon"));
		assertTrue(AppRunner.visibleTexts(AppRunner.launch(map).getWindow().getDecorView()).toString().contains("上海陆家嘴营业部"));
		// Each popup action starts its own intent, and it is read right after its click so that
		// each nextStarted call returns that action's intent.
		popup.findViewById(R.id.TV_tel_no).performClick();
		assertEquals("tel:021-68000001", AppRunner.nextStarted(sales).getDataString());
		popup.findViewById(R.id.TV_url).performClick();
		assertEquals("http://www.example.com/branch/sh1", AppRunner.nextStarted(sales).getDataString());
		popup.findViewById(R.id.TB_set_my_sale_department).performClick();
		assertEquals("上海陆家嘴营业部", WinnerApplication.getInstance().getSettings().getString("my_sale_department"));
	}
}
