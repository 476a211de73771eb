/*
 * Runs the 申购撤销 page end to end through NewStockScreens. It signs in and opens the page, checks
 * that an empty form is refused, lets a tapped row fill the form, then cancels through two
 * dialogs. Last, it reads the server's rows to see that the cancel took effect.
 */
package com.wellebex.winner.trade.newstock;

import static com.wellebex.winner.trade.newstock.NewStockScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.stockwinner.nxsh.R;

/** 申购撤销 (WinnerYuyueCancelPage): the pending applications, a row fills the form, cancel with confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationCancelTest {

	@Test
	public void cancelAPendingApplication() throws Exception {
		Activity page = open("申购撤销");
		ListView list = (ListView) page.findViewById(R.id.list_item_cancel_view);
		assertEquals(1, list.getCount());

		// No row has been tapped yet, so the quantity field is empty and the page refuses with a
		// toast rather than a confirm dialog.
		click(page, R.id.btn_apply_cancel);
		assertEquals("申请数量不能为空!", ShadowToast.getTextOfLatestToast());
		tapRow(list, 0);
		assertEquals("300", text(page, R.id.apply_count_et));
		assertEquals("20002", text(page, R.id.entrust_no_et));
		assertEquals("待审核", text(page, R.id.apply_status_et));

		click(page, R.id.btn_apply_cancel);
		assertEquals("是否撤销该申请?", dialogMessage());
		ok();
		assertEquals("撤销申请提交成功！", dialogMessage());
		ok();
		// After the second OK, the cancelled application is gone from the pending list and the
		// form is cleared. The server's rows for function 28607 show apply_type "7" on the second
		// row.
		assertEquals(0, list.getCount());
		assertEquals("", text(page, R.id.entrust_no_et));
		assertEquals("7", rows(28607, "{}").getJSONObject(1).getString("apply_type"));
	}
}
