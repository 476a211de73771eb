package com.wellebex.winner.home.sales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 2: the home's indexes in 系统设置 > 首页指数设置: one removed, one added on the stock
 * keyboard, one dragged; the home's strip then shows them in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexWidgetSettingTest {

	@Test
	public void removeAddDragThenTheHomeShowsThem() {
		Activity home = AppRunner.start();
		home.findViewById(R.id.title_set_button).performClick();
		Activity userSet = AppRunner.follow(home);
		Views.text(userSet.getWindow().getDecorView(), "首页指数设置").performClick();
		// the controller is kept, so that leaving the screen (pause) can be played
		ActivityController<IndexWidgetSetting> controller = Robolectric.buildActivity(IndexWidgetSetting.class,
				AppRunner.nextStarted(userSet)).setup();
		AppRunner.idle();
		IndexWidgetSetting setting = controller.get();
		View screen = setting.getWindow().getDecorView();
		ListView list = Views.first(screen, ListView.class);
		assertEquals(Arrays.asList("上证指数", "1A0001", "添加", "深证成指", "2A01", "添加", "创业板指", "399006", "添加"),
				AppRunner.visibleTexts(list).subList(0, 9));

		// a long press on 创业板指 offers to remove it
		Views.touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(2));
		AppRunner.idleFor(1000);
		Views.touch(list, MotionEvent.ACTION_UP, list.getChildAt(2));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRunner.idleFor(100);
		assertEquals("沪深300", AppRunner.visibleTexts(list.getChildAt(2)).get(0));

		// 添加 on the second row, then 399006 on the keyboard adds it there
		list.getChildAt(1).findViewById(R.id.stock_search).performClick();
		// Robolectric's getCurrentFocus gives only what a test sets: the view holding the focus
		shadowOf(setting).setCurrentFocus(screen.findFocus());
		PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (String key : new String[] { "3", "9", "9", "0", "0", "6" }) {
			Views.text(keyboard.getContentView(), key).performClick();
		}
		AppRunner.idleFor(100);
		assertEquals(Arrays.asList("上证指数", "创业板指", "深证成指"), names(list));

		// 上证指数 dragged down two rows
		View first = list.getChildAt(0);
		Views.touch(list, MotionEvent.ACTION_DOWN, first);
		Views.touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(1));
		Views.touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(2));
		Views.touch(list, MotionEvent.ACTION_UP, list.getChildAt(2));
		AppRunner.idleFor(100);
		assertEquals(Arrays.asList("创业板指", "深证成指", "上证指数"), names(list));

		controller.pause().stop().destroy();
		List<String> strip = AppRunner.visibleTexts(AppRunner.start().findViewById(R.id.home_index_vf));
		assertEquals(Arrays.asList("创业板指", "深证成指", "上证指数"), Arrays.asList(strip.get(0), strip.get(5), strip.get(10)));
	}

	/** The names in the first three rows. */
	private static List<String> names(ListView list) {
		return Arrays.asList(AppRunner.visibleTexts(list.getChildAt(0)).get(0),
				AppRunner.visibleTexts(list.getChildAt(1)).get(0), AppRunner.visibleTexts(list.getChildAt(2)).get(0));
	}
}
