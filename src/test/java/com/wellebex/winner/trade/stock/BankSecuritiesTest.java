/*
 * Moves money on 银证转账 and checks the balances. Available funds start at 100000.00. A transfer of
 * 1000 in raises them to 101000.00 while the bank falls to 49000.00. A transfer of 500.5 out then
 * gives 100499.50 and 49500.50. A missing bank password and a non-numeric amount are refused.
 */
package com.wellebex.winner.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.stockwinner.nxsh.R;

/** 银证转账: in and out with the passwords the bank asks for; the balances change; a bad amount is refused. */
@RunWith(RobolectricTestRunner.class)
public class BankSecuritiesTest {

	@Test
	public void transferInAndOut() {
		Activity bank = TradeScreens.open("银证转账");
		assertEquals("工商银行", ((Spinner) bank.findViewById(R.id.bank_spinner)).getSelectedItem());
		assertTrue(TradeScreens.texts(bank).contains("100000.00"));

		// 工商银行: in asks the bank password, out the fund password
		TradeScreens.type(bank, R.id.amount_et, "1000");
		TradeScreens.click(bank, R.id.transfer_in_button);
		// The bank password is checked only after the confirm, so OK is pressed before the toast
		// appears.
		TradeScreens.ok();
		assertEquals("银行密码不能为空！", ShadowToast.getTextOfLatestToast());
		TradeScreens.type(bank, R.id.bank_password_et, "888888");
		TradeScreens.click(bank, R.id.transfer_in_button);
		TradeScreens.ok();
		assertTrue(TradeScreens.dialogMessage().contains("可用资金: 101000.00\n银行余额: 49000.00"));

		// A transfer out asks for the fund password rather than the bank one, so it is typed here.
		TradeScreens.type(bank, R.id.fund_password_et, "111111");
		TradeScreens.type(bank, R.id.amount_et, "abc");
		TradeScreens.click(bank, R.id.transfer_out_button);
		TradeScreens.ok();
		assertEquals("转账金额不正确", TradeScreens.dialogMessage());
		TradeScreens.type(bank, R.id.amount_et, "500.5");
		TradeScreens.click(bank, R.id.transfer_out_button);
		TradeScreens.ok();
		// 101000.00 − 500.50 = 100499.50 available, and 49000.00 + 500.50 = 49500.50 at the bank.
		assertTrue(TradeScreens.dialogMessage().contains("可用资金: 100499.50\n银行余额: 49500.50"));
	}
}
