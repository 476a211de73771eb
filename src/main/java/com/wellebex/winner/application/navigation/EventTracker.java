/*
 * Keeps a fixed table from dotted function ids to screen classes, filled once when the class
 * loads, and launches screens from it. forward looks an id up, sends trade screens through the
 * sign-in while no trade session exists, and otherwise builds the launch Intent. The sign-in
 * detour calls forward again with "1-21-1", whose screen is exempt from the check, so the detour
 * happens at most once. startIntent and track never consult the table.
 */
package com.wellebex.winner.application.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.UrlPageActivity;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoDetailActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoHybridActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoRealtimeActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.option.StockOptionActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.GlobalIndexActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.QuotationActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.ShareTransferPaimingActivity;
import com.wellebex.winner.application.hsactivity.safe.SafeActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.trade.TradeLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.TradeMenuActivity;
import com.wellebex.winner.application.hsactivity.trade.newstock.STJiaoGeApplyQuery;
import com.wellebex.winner.application.hsactivity.trade.newstock.StockOtherFunctionActivity;
import com.wellebex.winner.application.hsactivity.trade.newstock.WinnerJiaoGeSqPage;
import com.wellebex.winner.application.hsactivity.trade.newstock.WinnerYuyueCancelPage;
import com.wellebex.winner.application.hsactivity.trade.newstock.WinnerYuyueEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.newstock.WinnerYuyueQueryPage;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.NewStockRationActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.NewStockTodayActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STZhongQianQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen of a function id and logs it. The function id goes to the screen as the
 * Intent extra "id", followed by the extras of the given Intent. An id without a screen here is
 * only logged. A trade screen opens only in a trade session: without one the trade sign-in
 * ("1-21-1") opens instead, with the id as its next_activity_id and the same extras.
 */
public class EventTracker {

	private static final String TAG = "EventTracker";

	/**
	 * Only the static block writes it. Several ids share one class, such as TradeMenuActivity, so
	 * the launched screen can tell them apart only through the "id" extra.
	 */
	private static final Map<String, Class<? extends Activity>> screens = new HashMap<String, Class<? extends Activity>>();

	static {
		// the user sign-in is the stand-in trade sign-in
		screens.put("1-3", TradeLoginActivity.class);
		screens.put("1-4-2", SalesDepartmentInfoActivity.class);
		screens.put("1-6", com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity.class);
		screens.put("1-6-3", com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity.class);
		screens.put("1-6-4", com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity.class);
		// "1-7", "1-12" and "2-4-1" all open MyStockActivity and differ only in the "id" extra.
		screens.put("1-7", MyStockActivity.class);
		screens.put("1-8", DapanStockActivity.class);
		screens.put("1-9", PaimingStockActivity.class);
		screens.put("1-10", RegionActivity.class);
		screens.put("1-12", MyStockActivity.class);
		screens.put("1-13", FuturesPaiming.class);
		screens.put("1-14", HKMainBordActivity.class);
		screens.put("1-15", OuterPlateActivity.class);
		screens.put("1-16", OuterExchangeActivity.class);
		screens.put("1-17", FundMarketActivity.class);
		screens.put("1-18", InfoServiceMainActivity.class);
		screens.put("1-18-2", InfoDetailActivity.class);
		screens.put("1-18-3", InfoServiceActivity.class);
		screens.put("1-19", HelpActivity.class);
		screens.put("1-20", UserSetActivity.class);
		// The sign-in detour in forward targets this id, so it must keep mapping to
		// TradeLoginActivity: any other trade screen here would fail the session check again and
		// recurse without end.
		screens.put("1-21-1", TradeLoginActivity.class);
		screens.put("1-21-4", TradeMenuActivity.class);
		// The ids from here to "1-21-4-14" open trade.stock screens, whose names start with the
		// trade package, so while logged out each one opens the sign-in with its id as
		// next_activity_id.
		screens.put("1-21-4-1", StockBuyActivity.class);
		screens.put("1-21-4-2", StockSellActivity.class);
		screens.put("1-21-4-3", StockMarketBuyActivity.class);
		screens.put("1-21-4-4", StockMarketSellActivity.class);
		screens.put("1-21-4-5", STWithdrawActivity.class);
		screens.put("1-21-4-6", NewStockRationActivity.class);
		screens.put("1-21-4-7", NewStockTodayActivity.class);
		screens.put("1-21-4-8", FundSplitActivity.class);
		screens.put("1-21-4-9", FundMergeActivity.class);
		screens.put("1-21-4-11", BankSecuritiesActivity.class);
		screens.put("1-21-4-14", STZhongQianQueryActivity.class);
		// Several trade ids open the same TradeMenuActivity; they reach it with different "id"
		// extras.
		screens.put("1-21-9", TradeMenuActivity.class);
		screens.put("1-21-11", TradeMenuActivity.class);
		screens.put("1-21-24", TradeMenuActivity.class);
		// Although numbered under "1-21", this id opens a quote screen outside the trade package,
		// so it opens even with no trade session.
		screens.put("1-21-31", PaimingStockActivity.class);
		screens.put("1-21-30-3", TradeMenuActivity.class);
		screens.put("1-21-30-4", TradeMenuActivity.class);
		screens.put("1-21-32", TradeMenuActivity.class);
		// The newstock screens also sit under the trade package and are diverted to the sign-in in
		// the same way.
		screens.put("1-21-32-1", WinnerJiaoGeSqPage.class);
		screens.put("1-21-32-2", STJiaoGeApplyQuery.class);
		screens.put("1-21-32-3", WinnerYuyueEntrustPage.class);
		screens.put("1-21-32-4", WinnerYuyueQueryPage.class);
		screens.put("1-21-32-5", WinnerYuyueCancelPage.class);
		screens.put("1-21-32-6", StockOtherFunctionActivity.class);
		screens.put("1-21-39", TradeMenuActivity.class);
		screens.put("1-22", MessageCenterActivity.class);
		screens.put("1-23", QuoteDDEListActivity.class);
		screens.put("1-24", InfoHybridActivity.class);
		screens.put("1-25", InfoHybridActivity.class);
		screens.put("1-27", ExitMarketStockActivity.class);
		screens.put("1-31", SafeActivity.class);
		screens.put("1-32", GlobalIndexActivity.class);
		screens.put("1-33", InfoHybridActivity.class);
		screens.put("1-34", InfoHybridActivity.class);
		screens.put("1-35", StockOptionActivity.class);
		screens.put("1-36", HKMainBordActivity.class);
		screens.put("1-37", QuotationActivity.class);
		screens.put("1-44", InfoRealtimeActivity.class);
		screens.put("1-48", ShareTransferPaimingActivity.class);
		screens.put("1-90", UrlPageActivity.class);
		screens.put("1-91", About.class);
		screens.put("1-93", InfoHybridActivity.class);
		// Ids beginning "2-" and "5-" reuse screens already listed; "2-8-3" and "5-1" still need
		// the trade session, since they open TradeMenuActivity.
		screens.put("2-3", UserSetActivity.class);
		screens.put("2-4-1", MyStockActivity.class);
		screens.put("2-7", HelpActivity.class);
		screens.put("2-8-3", TradeMenuActivity.class);
		screens.put("2-11", PaimingStockActivity.class);
		screens.put("2-15", DesktopWebPageActivity.class);
		screens.put("5-1", TradeMenuActivity.class);
	}

	/**
	 * Opens the screen with the function id as its only extra.
	 */
	public static void forward(Context context, String functionId) {
		forward(context, functionId, null);
	}

	/** Opens the screen of the function id with the extras of intent (which may be null). */
	public static void forward(Context context, String functionId, Intent intent) {
		// An unknown id, null included, finds nothing in the map and is only logged; nothing is
		// started and the caller is not told.
		Class<? extends Activity> screen = screens.get(functionId);
		if (screen == null) {
			Log.i(TAG, functionId + ": no screen");
			return;
		}
		// The trade-package test compares class names with the package of TradeMenuActivity, so
		// subpackages such as trade.stock count too; TradeLoginActivity shares that package and is
		// exempted by name. Example: "1-21-4-2" while logged out finds StockSellActivity, passes
		// the test and is diverted; "1-21-31" finds PaimingStockActivity and opens directly.
		if (screen != TradeLoginActivity.class && screen.getName().startsWith(TradeMenuActivity.class.getPackage().getName())
				&& !WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
			// Copies the caller's Intent so next_activity_id is not written into it; with no
			// Intent the sign-in gets an empty one plus that extra.
			Intent login = intent == null ? new Intent() : new Intent(intent);
			login.putExtra("next_activity_id", functionId);
			// This nested call finds TradeLoginActivity, skips the check and starts it with id
			// "1-21-1", next_activity_id and the caller's extras.
			forward(context, "1-21-1", login);
			return;
		}
		Log.i(TAG, functionId + " -> " + screen.getSimpleName());
		// The function id is put before the caller's extras, so a caller extra named "id"
		// overrides it.
		Intent target = new Intent(context, screen);
		target.putExtra("id", functionId);
		if (intent != null) {
			target.putExtras(intent);
		}
		// A context that is not an Activity, such as the application, cannot start an activity
		// without FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the screen in its own task.
		if (!(context instanceof Activity)) {
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(target);
	}

	/** Starts an Intent built by the caller, such as a phone call. */
	public static void startIntent(Activity activity, Intent intent) {
		// Neither the table nor the trade session is checked here, so an Intent started this way
		// skips the sign-in detour.
		Log.i(TAG, "start " + intent);
		activity.startActivity(intent);
	}

	/** Records the function id in the log; opens nothing. */
	public static void track(Activity activity, String functionId) {
		// Logs the id alone, whether or not the table knows it.
		Log.i(TAG, functionId);
	}
}
