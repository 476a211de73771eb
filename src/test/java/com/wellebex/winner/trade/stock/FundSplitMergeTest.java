/*
 * Splits and merges a graded fund. The parent code 161021 fills the name 军工分级, the Shenzhen
 * shareholder account and a holding of 20000, and splitting 1000 lowers that holding to 19000.
 * Merging 2000 under 150181, whose holding shows 8000, leaves the parent code showing 6000. A
 * blank code and a blank amount are refused with dialogs.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wellebex.stockwinner.nxsh.R;

/** 基金分拆 and 基金合并: the code fills name, account and amount; submit shows 交易结果; a blank field alerts. */
@RunWith(RobolectricTestRunner.class)
public class FundSplitMergeTest {

	@Test
	public void splitTheParentFund() {
		Activity split = TradeScreens.open("基金分拆");
		TradeScreens.click(split, R.id.submit_button);
		// The empty code is refused in a dialog, not a toast, so dialogMessage reads it.
		assertEquals("基金代码不能为空！", TradeScreens.dialogMessage());
		TradeScreens.type(split, R.id.fundcode_et, "161021");
		assertTrue(TradeScreens.texts(split).contains("军工分级"));
		assertEquals("深圳-0081000001", ((Spinner) split.findViewById(R.id.fund_split_shareholder_sp)).getSelectedItem());
		assertTrue(TradeScreens.texts(split).contains("20000"));
		TradeScreens.click(split, R.id.submit_button);
		assertEquals("请输入委托数量!", TradeScreens.dialogMessage());
		TradeScreens.type(split, R.id.amount_et, "1000");
		TradeScreens.click(split, R.id.submit_button);
		assertTrue(TradeScreens.dialogMessage().startsWith("委托已提交"));
		// Retyping the same code makes the page look it up again, which shows the holding after
		// the split.
		TradeScreens.type(split, R.id.fundcode_et, "161021");
		assertTrue(TradeScreens.texts(split).contains("19000"));
	}

	@Test
	public void mergeIntoTheParentFund() {
		Activity merge = TradeScreens.open("基金合并");
		TradeScreens.type(merge, R.id.fundcode_et, "150181");
		assertTrue(TradeScreens.texts(merge).contains("8000"));
		TradeScreens.type(merge, R.id.amount_et, "2000");
		TradeScreens.click(merge, R.id.submit_button);
		assertTrue(TradeScreens.dialogMessage().startsWith("委托已提交"));
		// The holding after the merge is read by retyping the parent code, 161021, not the merged
		// code.
		TradeScreens.type(merge, R.id.fundcode_et, "161021");
		assertTrue(TradeScreens.texts(merge).contains("6000"));
	}
}
