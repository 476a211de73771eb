package com.wellebex.winner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.navigation.EventTracker;
import com.wellebex.winner.model.StockInfo2;

/**
 * Opens the quote, trade and info screens through EventTracker by their function ids, with the
 * extras those screens read ("stock_key" is the StockInfo2).
 */
public class QuoteNavigator {

	/** The stock detail screen (StockDetailActivity). */
	static final String STOCK_DETAIL = "1-6";
	/** The stock's blocks and news open the blocks (板块) and info (资讯) screens. */
	static final String RELATED_BLOCKS = "1-10";
	static final String RELATED_NEWS = "1-18";
	static final String F10 = "1-6-3";
	/** The tick list (成交明细). */
	static final String TICK_DETAIL = "1-6-4";
	/** The market overview. */
	static final String QUOTE = "1-8";
	/** The ranking list of one security type. */
	static final String TYPE_LIST = "1-9";
	static final String INFO_DETAIL = "1-18-2";
	static final String TRADE_MENU = "1-21-4";
	static final String TRADE_BUY = "1-21-4-1";
	static final String TRADE_SELL = "1-21-4-2";

	private QuoteNavigator() {
	}

	/** The trade menu (EventTracker opens the trade sign-in first while no trade session is open). */
	public static void openTrade(Activity activity) {
		EventTracker.forward(activity, TRADE_MENU);
	}

	/**
	 * The buy or sell screen for the stock. The callers pass (false, -1) for the last two, the
	 * plain entrust of the stock account, which is all the trade screens offer.
	 */
	public static void openTrade(Activity activity, StockInfo2 stock, boolean isBuy, boolean isMargin, int index) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		intent.putExtra("trade_is_buy_key", isBuy);
		EventTracker.forward(activity, isBuy ? TRADE_BUY : TRADE_SELL, intent);
	}

	/** Any function by its id; the intent may be null. */
	public static void openFunction(Context context, String functionId, Intent intent) {
		EventTracker.forward(context, functionId, intent);
	}

	/** Indexes and sectors cannot be traded. */
	public static void showTradeUnsupported(Context context) {
		AppUtil.showToast("该品种不支持交易");
	}

	/** The market overview. */
	public static void openQuote(Activity activity) {
		EventTracker.forward(activity, QUOTE);
	}

	/** The stock detail screen of the stock. */
	public static void openStock(Context context, StockInfo2 stock) {
		EventTracker.forward(context, STOCK_DETAIL, stockIntent(stock));
	}

	/** The ranking list of one security type, titled with the type's name. */
	public static void openTypeList(Context context, String title, short stockType) {
		Intent intent = new Intent();
		intent.putExtra("page_market", stockType);
		intent.putExtra("page_title", title);
		EventTracker.forward(context, TYPE_LIST, intent);
	}

	public static void openRelatedBlocks(Activity activity, StockInfo2 stock) {
		EventTracker.forward(activity, RELATED_BLOCKS, stockIntent(stock));
	}

	public static void openRelatedNews(Activity activity, StockInfo2 stock) {
		EventTracker.forward(activity, RELATED_NEWS, stockIntent(stock));
	}

	public static void openF10(Activity activity, StockInfo2 stock) {
		EventTracker.forward(activity, F10, stockIntent(stock));
	}

	public static void openTickDetail(Activity activity, StockInfo2 stock) {
		EventTracker.forward(activity, TICK_DETAIL, stockIntent(stock));
	}

	/** One info item's page, with the extras of the info detail screen. */
	public static void showInfoDetail(Context context, String summary, String title, String date, String serialNo,
			String indexNo, String attachNum) {
		Intent intent = new Intent();
		intent.putExtra("content_title_key", title);
		intent.putExtra("info_date", date);
		intent.putExtra("content_key", summary);
		intent.putExtra("info_serial", serialNo);
		intent.putExtra("info_index_no", indexNo);
		intent.putExtra("info_attach_num", attachNum);
		EventTracker.forward(context, INFO_DETAIL, intent);
	}

	private static Intent stockIntent(StockInfo2 stock) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		return intent;
	}
}
