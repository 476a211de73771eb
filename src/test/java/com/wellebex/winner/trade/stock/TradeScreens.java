package com.wellebex.winner.trade.stock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustQueryPacket;
import com.wellebex.server.BrokerServer;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.AppRunner;
import com.wellebex.winner.application.hsactivity.trade.TradeLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/** Opens the stock trade screens as the app does: the stand-in sign-in, then a row of the trade list. */
final class TradeScreens {

	private TradeScreens() {
	}

	/** Signs in on a fresh stand-in server ("1-21-1") and returns the trade list it opens. */
	static Activity signIn() {
		BrokerServer.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeLoginActivity.class).putExtra("id", "1-21-1");
		Activity login = AppRunner.launch(intent);
		type(login, R.id.trade_login_account, "100100");
		type(login, R.id.trade_login_password, "111111");
		click(login, R.id.trade_login_button);
		return AppRunner.launch(AppRunner.nextStarted(login));
	}

	/** Opens the trade list's row of this title. */
	static Activity open(Activity menu, String title) {
		ListView list = (ListView) menu.findViewById(R.id.trade_menu_list);
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return AppRunner.launch(AppRunner.nextStarted(menu));
			}
		}
		throw new IllegalArgumentException(title);
	}

	/** Signs in and opens the trade list's row of this title. */
	static Activity open(String title) {
		return open(signIn(), title);
	}

	/** The entrust form of an entrust screen. */
	static TradeNormalEntrustView form(Activity activity) {
		return (TradeNormalEntrustView) activity.findViewById(R.id.trade_entrust_view);
	}

	/** Types into a form field and lets the answers come. */
	static void type(EditText edit, String text) {
		edit.setText(text);
		AppRunner.idle();
	}

	/** The texts shown by the screen. */
	static List<String> texts(Activity activity) {
		return AppRunner.visibleTexts(activity.getWindow().getDecorView());
	}

	/** The text shown after the label (a form's value). */
	static String valueOf(Activity activity, String label) {
		List<String> texts = texts(activity);
		return texts.get(texts.indexOf(label) + 1);
	}

	/** The rows of the day's orders that the server keeps (401), newest first. */
	static TradeQuery orders() {
		return new TradeQuery(BrokerServer.getInstance().serve(401, new EntrustQueryPacket().pack()).body);
	}

	static void type(Activity activity, int id, String text) {
		type((EditText) activity.findViewById(id), text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppRunner.idle();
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
}
