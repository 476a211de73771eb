package com.wellebex.winner.application.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.account.TradeAccount;
import com.wellebex.winner.network.TradeRequestSender;
import com.wellebex.winner.util.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 自选股: the watchlist and the recently browsed stocks, kept in SharedPreferences as code strings
 * "code-codeType" (AppUtil.parseCodeInfo), and the sync of the watchlist with the server's copy.
 */
public class MyStockManager {

	private static final String KEY_CODES = "codes";
	private static final String KEY_RECENT = "recent";
	private static final int RECENT_MAX = 20;

	private final SharedPreferences prefs;

	private final Handler syncHandler = new MyStockSyncHandler(this);

	/** Told (an empty message) after a download replaced the watchlist; held weakly. */
	private WeakReference<Handler> changeHandler = new WeakReference<Handler>(null);

	public MyStockManager(Context context) {
		prefs = context.getSharedPreferences("mystock", Context.MODE_PRIVATE);
	}

	/** The watchlist's code strings in their order; null when there are none. */
	public String[] getMyStockCodes() {
		ArrayList<String> codes = load(KEY_CODES);
		return codes.isEmpty() ? null : codes.toArray(new String[codes.size()]);
	}

	/** Changes whenever the watchlist does: the home page reloads its quotes then. */
	public String getStockListTag() {
		return prefs.getString(KEY_CODES, "");
	}

	/** The recently browsed code strings, the latest last. */
	public ArrayList<String> getRecentBrowseCodes() {
		return load(KEY_RECENT);
	}

	public boolean contains(CodeInfo codeInfo) {
		return load(KEY_CODES).contains(text(codeInfo));
	}

	/** Adds the code at the end of the watchlist; false when it is there already. */
	public boolean add(CodeInfo codeInfo) {
		ArrayList<String> codes = load(KEY_CODES);
		if (codes.contains(text(codeInfo))) {
			return false;
		}
		codes.add(text(codeInfo));
		save(codes);
		return true;
	}

	/** Takes the code off the watchlist; false when it was not there. */
	public boolean remove(CodeInfo codeInfo) {
		ArrayList<String> codes = load(KEY_CODES);
		boolean removed = codes.remove(text(codeInfo));
		if (removed) {
			save(codes);
		}
		return removed;
	}

	/** Notes a stock whose quote was opened; the list keeps the latest RECENT_MAX. */
	public void addRecentBrowse(CodeInfo codeInfo) {
		ArrayList<String> codes = load(KEY_RECENT);
		codes.remove(text(codeInfo));
		codes.add(text(codeInfo));
		while (codes.size() > RECENT_MAX) {
			codes.remove(0);
		}
		prefs.edit().putString(KEY_RECENT, TextUtils.join(",", codes)).apply();
	}

	/** The app has no separate sync page: the watchlist screen's menu syncs through syncMyStocks. */
	public boolean isSyncPageEnabled() {
		return false;
	}

	/**
	 * Uploads the watchlist over the server's copy (direction -1) or replaces it with the server's
	 * copy (direction 1), for the trade account signed in (none: ""). type is 0, the watchlist, at
	 * every call site. The outcome is shown as a toast.
	 */
	public void syncMyStocks(int type, int direction) {
		TradeAccount account = WinnerApplication.getInstance().getTradeManager().getCurrentAccount();
		String userId = account == null ? "" : account.getUserId();
		String codes = direction < 0 ? TextUtils.join(",", load(KEY_CODES)) : null;
		TradeRequestSender.requestMyStockSync(userId, direction, codes, syncHandler);
	}

	/** The handler to tell after a download; the watchlist screen sets its own. */
	public void setChangeHandler(Handler handler) {
		changeHandler = new WeakReference<Handler>(handler);
	}

	void onSyncAnswer(INetworkEvent event) {
		if (event.getReturnCode() != 0) {
			AppUtil.showToast(event.getErrorInfo());
			return;
		}
		String codes = new TablePacket(event.getMessageBody()).getInfoByParam("codes");
		if (codes == null) {
			AppUtil.showToast("自选股已上传至服务器");
			return;
		}
		save(split(codes));
		AppUtil.showToast("自选股已下载至本地");
		Handler handler = changeHandler.get();
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	private ArrayList<String> load(String key) {
		return split(prefs.getString(key, ""));
	}

	private static ArrayList<String> split(String joined) {
		ArrayList<String> codes = new ArrayList<String>();
		if (joined.length() > 0) {
			codes.addAll(Arrays.asList(joined.split(",")));
		}
		return codes;
	}

	/** Saves the watchlist and flags the change for the home pages ("mystock_change_jug"). */
	private void save(ArrayList<String> codes) {
		prefs.edit().putString(KEY_CODES, TextUtils.join(",", codes)).apply();
		WinnerApplication.getInstance().getRuntimeConfig().put("mystock_change_jug", "true");
	}

	private static String text(CodeInfo codeInfo) {
		return codeInfo.getCode() + "-" + codeInfo.getCodeType();
	}
}
