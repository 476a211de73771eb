/*
 * Walks the 交割申请 page through both delivery ways. An unknown code shows "--" and a toast, while a
 * known code fills its name and holding. Mail delivery refuses each missing field in turn before
 * its confirm, and pickup uses an address chosen in the spinner. After each submit, the server's
 * rows for function 28610 show what was stored. Last, reset clears the form and the date picker
 * writes its date as yyyyMMdd.
 */
package com.wellebex.winner.trade.newstock;

import static com.wellebex.winner.trade.newstock.NewStockScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;

/** 交割申请 (WinnerJiaoGeSqPage): addresses, a code's name and holding, the checks, submit, reset and the date picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryApplicationTest {

	@Test
	public void mailAndPickupDeliveries() throws Exception {
		Activity page = open("交割申请");
		Spinner pickup = (Spinner) page.findViewById(R.id.ziti_address);
		// The pickup spinner is filled with three addresses when the page opens.
		assertEquals(3, pickup.getCount());

		// No button is pressed: typing the code alone makes the page look it up, and
		// AppRunner.idle inside type() lets that lookup finish.
		type(page, R.id.pro_code_edit, "999999");
		assertEquals("--", text(page, R.id.cpmc_textView));
		assertEquals("此产品代码不存在", ShadowToast.getTextOfLatestToast());
		type(page, R.id.pro_code_edit, "810001");
		assertEquals("生肖纪念币套装", text(page, R.id.cpmc_textView));
		assertEquals("500", text(page, R.id.pro_chicang_et));

		// Mail delivery (checked at first): each missing field is refused in turn.
		click(page, R.id.btn_jiaoge_submit);
		assertEquals("交割数量不能为空！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.pro_jiaoge_num, "100");
		click(page, R.id.btn_jiaoge_submit);
		assertEquals("邮寄地址不能为空！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.youji_address_et, "杭州市西湖区文三路1号");
		// The phone is typed along with the address, so the next refusal is the receiver and not
		// the phone.
		type(page, R.id.youji_phone_et, "13800000000");
		click(page, R.id.btn_jiaoge_submit);
		assertEquals("收货人不能为空！", ShadowToast.getTextOfLatestToast());
		type(page, R.id.youji_person_et, "王小明");
		click(page, R.id.btn_jiaoge_submit);
		assertEquals("是否提交交割申请?", dialogMessage());
		ok();
		assertEquals("交割申请提交成功!", dialogMessage());
		ok();
		// A successful submit clears the quantity field but leaves the code, so the lookup below
		// has to be forced.
		assertEquals("", text(page, R.id.pro_jiaoge_num));
		JSONObject mailed = rows(28610, "{}").getJSONObject(0);
		assertEquals("02", mailed.getString("deliver_type"));
		assertEquals("杭州市西湖区文三路1号", mailed.getString("address"));
		assertEquals("王小明", mailed.getString("receiver"));

		// Pickup at the second address; the holding left is 400.
		click(page, R.id.ziti_radioBtn);
		pickup.setSelection(1);
		AppRunner.idle();
		// The code is cleared and retyped so that the page looks it up again. The holding then
		// reflects the first delivery: 500 less the 100 mailed.
		type(page, R.id.pro_code_edit, "");
		type(page, R.id.pro_code_edit, "810001");
		assertEquals("400", text(page, R.id.pro_chicang_et));
		type(page, R.id.pro_jiaoge_num, "50");
		click(page, R.id.btn_jiaoge_submit);
		// One OK answers the confirm dialog, and the success dialog that follows is the one read
		// next.
		ok();
		assertEquals("交割申请提交成功!", dialogMessage());
		JSONObject picked = rows(28610, "{}").getJSONObject(1);
		assertEquals("01", picked.getString("deliver_type"));
		// A pickup stores the spinner's text at the chosen position as its address, with
		// deliver_type "01" against "02" for mail.
		assertEquals(pickup.getItemAtPosition(1), picked.getString("address"));

		click(page, R.id.btn_jiaoge_reset);
		assertEquals("", text(page, R.id.pro_code_edit));
		assertEquals("", text(page, R.id.pro_jiaoge_num));
		assertEquals("", text(page, R.id.youji_address_et));

		click(page, R.id.pro_jiaoge_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 0 becomes 01 in the yyyyMMdd text checked
		// below.
		picker.updateDate(2027, 0, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.idle();
		assertEquals("20270107", text(page, R.id.pro_jiaoge_date));
	}
}
