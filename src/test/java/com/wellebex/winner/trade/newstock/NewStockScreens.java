package com.wellebex.winner.trade.newstock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.wellebex.armo.sdk.common.busi.BizPacket;
import com.wellebex.server.BrokerServer;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.trade.TradeLoginActivity;

/** Opens the new-issue screens as the app does (stand-in sign-in, then a trade list row) and reads the server. */
final class NewStockScreens {

	private NewStockScreens() {
	}

	/** Signs in on a fresh stand-in server and opens the trade list's row of this title. */
	static Activity open(String title) {
		BrokerServer.reset();
		Activity login = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), TradeLoginActivity.class).putExtra("id", "1-21-1"));
		type(login, R.id.trade_login_account, "100100");
		type(login, R.id.trade_login_password, "111111");
		click(login, R.id.trade_login_button);
		Activity menu = AppRunner.launch(AppRunner.nextStarted(login));
		ListView list = (ListView) menu.findViewById(R.id.trade_menu_list);
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return AppRunner.launch(AppRunner.nextStarted(menu));
			}
		}
		throw new IllegalArgumentException(title);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		AppRunner.idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppRunner.idle();
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(null, position, position);
		AppRunner.idle();
	}

	static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last. */
	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses OK on the dialog shown last. */
	static void ok() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.idle();
	}

	/** The stand-in server's answer to a request of these fields. */
	static JSONObject serve(int functionId, String requestJson) throws Exception {
		return BizPacket.parse(BrokerServer.getInstance().serve(functionId, requestJson.getBytes("UTF-8")).body);
	}

	static JSONArray rows(int functionId, String requestJson) throws Exception {
		return serve(functionId, requestJson).getJSONArray("Rows");
	}
}
