package com.wellebex.winner.home.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.trade.cultural.JiaoGeApplicationView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the check-list drop-down (CheckBoxAdapter) of the delivery application's input. No
 * screen of the first commit opens JiaoGeApplicationView, so an input put on the started app's
 * home is given the choices.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckBoxPickerTest {

	@Test
	public void aCheckedChoiceFillsTheInput() {
		Activity home = AppRunner.start();
		EditText input = new EditText(home);
		((ViewGroup) home.findViewById(android.R.id.content)).addView(input);
		JiaoGeApplicationView.setChoices(input, new ArrayList<String>(Arrays.asList("自提", "邮寄")));
		assertEquals("自提", input.getText().toString());

		input.performClick();
		AppRunner.idleFor(100);
		ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		choices.getChildAt(1).performClick();
		AppRunner.idleFor(100);
		assertEquals("邮寄", input.getText().toString());
		assertFalse(((CheckBox) choices.getChildAt(0)).isChecked());
		assertTrue(((CheckBox) choices.getChildAt(1)).isChecked());
	}
}
