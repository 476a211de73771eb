package com.wellebex.winner.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.widget.Button;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.nxsh.R;
import com.wellebex.winner.account.TradeAccount;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

/**
 * Static helpers shared by the screens: dates, numbers, code types, units and messages.
 * <p>
 * A code type is laid out as market (0xF000) | bourse (0x0F00) | kind (0x00FF):
 * <ul>
 * <li>market 0x1000 stocks: bourse 0x100 Shanghai, 0x200 Shenzhen, 0xC00 share transfer; kind 0
 * index, 1 A share, 2 B share, 3 bond, 4 fund, 5 sector index;</li>
 * <li>market 0x2000 Hong Kong, 0x3000 options, 0x4000 futures (bourse = exchange), 0x5000 spot
 * goods.</li>
 * </ul>
 * A code string (settings "home_indexs", the watchlist, recently browsed) is "code-codeType" with
 * the type in decimal, e.g. "1A0001-4352" (Shanghai index) or "600000-4353" (Shanghai A share).
 */
public class AppUtil {

	/** formatDate(String, int): yyyyMMdd to yyyy-MM-dd. */
	public static final int FORMAT_DATE = 1;
	/** formatDate(String, int): yyyyMMddHHmmss to yyyy-MM-dd, a newline, HH:mm:ss. */
	public static final int FORMAT_DATE_TIME = 2;

	static final int MARKET_MASK = 0xF000;
	static final int MARKET_STOCK = 0x1000;
	static final int MARKET_HK = 0x2000;
	static final int MARKET_OPTION = 0x3000;
	static final int MARKET_FUTURES = 0x4000;
	static final int MARKET_SPOT_GOODS = 0x5000;
	static final int KIND_MASK = 0x00FF;
	static final int KIND_INDEX = 0;
	static final int KIND_BOND = 3;
	static final int KIND_SECTOR = 5;

	private AppUtil() {
	}

	// ---- dates

	/** Today's or any moment's date as yyyyMMdd. */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
	}

	/** The calendar's date as yyyyMMdd. */
	public static String formatDate(Calendar calendar) {
		return formatDate(calendar.getTimeInMillis());
	}

	/**
	 * FORMAT_DATE: "20240105" gives "2024-01-05"; FORMAT_DATE_TIME: "20240105093000" gives
	 * "2024-01-05\n09:30:00". The text must be long enough for the format.
	 */
	public static String formatDate(String text, int format) {
		String date = text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6, 8);
		if (format == FORMAT_DATE_TIME) {
			return date + "\n" + formatTime(text.substring(8, 14));
		}
		return date;
	}

	/** "HHmmss" (or "Hmmss") to "HH:mm:ss"; other texts come back unchanged. */
	public static String formatTime(String time) {
		if (time == null || time.length() < 5 || time.length() > 6 || !isNumeric(time)) {
			return time;
		}
		if (time.length() == 5) {
			time = "0" + time;
		}
		return time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
	}

	/** yyyyMMddHHmmss, or yyyyMMdd, of the exchange (Shanghai time) to a Date; null when neither. */
	public static Date parseDate(String text) {
		String pattern = text.length() == 8 ? "yyyyMMdd" : "yyyyMMddHHmmss";
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** A countdown: "1天 02:03:04" or, under a day, "02:03:04". */
	public static String formatRemainTime(long millis) {
		long seconds = millis / 1000;
		long days = seconds / 86400;
		String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60,
				seconds % 60);
		return days > 0 ? days + "天 " + time : time;
	}

	// ---- numbers

	/**
	 * Volume and money: from 10000 up in 万 and from 100000000 up in 亿, with dec decimals, e.g.
	 * "123456789" gives "1.23亿"; below 10000 the number keeps up to dec decimals. A text that is
	 * not a number comes back unchanged.
	 */
	public static String formatNumber(String text, int dec) {
		double value;
		try {
			value = Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return text;
		}
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return text;
		}
		String unit = "";
		double abs = Math.abs(value);
		if (abs >= 100000000) {
			value = value / 100000000;
			unit = "亿";
		} else if (abs >= 10000) {
			value = value / 10000;
			unit = "万";
		}
		StringBuilder pattern = new StringBuilder(dec > 0 ? "0." : "0");
		for (int i = 0; i < dec; i++) {
			pattern.append(unit.length() > 0 ? '0' : '#');
		}
		return new DecimalFormat(pattern.toString()).format(value) + unit;
	}

	/** The size of a change or percent without its sign, two decimals (the caller adds it). */
	public static String formatValue(float value) {
		return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(Math.abs(value));
	}

	/** The change newPrice - preClose in the code's decimals, "+" before a rise. */
	public static String formatUpDown(CodeInfo codeInfo, float newPrice, float preClose) {
		float change = newPrice - preClose;
		String text = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(change);
		return change > 0 ? "+" + text : text;
	}

	/** The change in percent of preClose, e.g. "+1.25%"; "--" without a previous close. */
	public static String formatUpDownPercent(float newPrice, float preClose) {
		if (isZero(preClose)) {
			return "--";
		}
		float percent = (newPrice - preClose) * 100 / preClose;
		String text = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(percent) + "%";
		return percent > 0 ? "+" + text : text;
	}

	/** True when the number text has more than two decimals. */
	public static boolean needsDecimalFormat(String text) {
		int dot = text == null ? -1 : text.indexOf('.');
		return dot >= 0 && text.length() - dot - 1 > 2;
	}

	// ---- parse and check

	public static int parseInt(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** "code-codeType" (type in decimal, e.g. "1A0001-4352") to a CodeInfo; null when bad. */
	public static CodeInfo parseCodeInfo(String text) {
		if (text == null) {
			return null;
		}
		int dash = text.lastIndexOf('-');
		if (dash <= 0) {
			return null;
		}
		int codeType = parseInt(text.substring(dash + 1), -1);
		if (codeType < 0) {
			return null;
		}
		return new CodeInfo(text.substring(0, dash).trim(), codeType);
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** Null, empty or only blanks. */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** Not blank. */
	public static boolean hasText(String text) {
		return !isBlank(text);
	}

	/** Digits, with at most one decimal point between them. */
	public static boolean isNumeric(String text) {
		return text != null && text.matches("\\d+(\\.\\d+)?");
	}

	public static boolean isZero(float value) {
		return Math.abs(value) < 0.000001F;
	}

	/** NaN or infinite. */
	public static boolean isInvalidNumber(float value) {
		return Float.isNaN(value) || Float.isInfinite(value);
	}

	// ---- code types

	public static boolean isIndexType(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_STOCK && (codeType & KIND_MASK) == KIND_INDEX;
	}

	public static boolean isSectorType(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_STOCK && (codeType & KIND_MASK) == KIND_SECTOR;
	}

	/** A security of the stock market (share, bond, fund), not an index. */
	public static boolean isStockType(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_STOCK && !isIndexType(codeType) && !isSectorType(codeType);
	}

	public static boolean isOptionType(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_OPTION;
	}

	public static boolean isFuturesType(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_FUTURES;
	}

	public static boolean isSpotGoodsType(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_SPOT_GOODS;
	}

	/** Volume counted in lots (手): the stock market. */
	public static boolean usesHandUnit(int codeType) {
		return (codeType & MARKET_MASK) == MARKET_STOCK;
	}

	/** The quote packet's lot size applies to every traded security; indexes keep the default. */
	public static boolean usesPacketHand(int codeType) {
		return !isIndexType(codeType);
	}

	/** Indexes: their money totals need the big K-line packet. */
	public static boolean isBigKlineType(int codeType) {
		return isIndexType(codeType);
	}

	public static boolean isHKStock(CodeInfo codeInfo) {
		return (codeInfo.getCodeType() & MARKET_MASK) == MARKET_HK;
	}

	/** Bonds of the stock market. */
	public static boolean isNationalDebt(CodeInfo codeInfo) {
		int codeType = codeInfo.getCodeType();
		return (codeType & MARKET_MASK) == MARKET_STOCK && (codeType & KIND_MASK) == KIND_BOND;
	}

	/** Off-exchange (open-end) funds, whose codes end in ".OF". */
	public static boolean isOtcFund(String code) {
		return code != null && code.endsWith(".OF");
	}

	/** Money-market funds listed in Shanghai (511xxx). */
	public static boolean isMoneyFund(String code) {
		return code != null && code.startsWith("511");
	}

	/** Cash-management funds (519xxx). */
	public static boolean isCashFund(String code) {
		return code != null && code.startsWith("519");
	}

	/** Shanghai bonds (01xxxx, 02xxxx) and Shenzhen and convertible bonds (10xxxx to 13xxxx). */
	public static boolean isBondCode(String code) {
		return code != null && code.matches("(0[12]|1[0-3])\\d{4}");
	}

	// ---- units and messages

	public static int dip2px(float dip) {
		return (int) (dip * WinnerApplication.getInstance().getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int px2sp(float px) {
		return (int) (px / WinnerApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5F);
	}

	public static float getDimension(int resId) {
		return WinnerApplication.getInstance().getResources().getDimension(resId);
	}

	/** A short toast. */
	public static void showToast(String message) {
		Toast.makeText(WinnerApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
	}

	/** An alert with the message and one button that closes it. */
	public static void showDialog(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null)
				.show();
	}

	/** The trade title menu's stock button names the current account's kind. */
	public static void applyButtonStyle(Button button) {
		TradeAccount account = WinnerApplication.getInstance().getTradeManager().getCurrentAccount();
		button.setText(account != null && account.isMarginTrade() ? "融资融券" : "普通交易");
	}

	/** The pictures ship with the app (res/drawable), so there is nothing to fetch. */
	public static void initImages(Activity activity) {
	}

	/** Lite mode asks for fewer requests. */
	public static boolean isRequestLimited() {
		return WinnerApplication.getInstance().getParamConfig().isLiteMode();
	}

	/** Settings "tab_more_tip": a tab bar wider than the screen shows the "more" mark. */
	public static boolean isMoreTipEnabled() {
		return WinnerApplication.getInstance().getConfig().getBoolean("tab_more_tip");
	}

	/** The device's id, under which the message centre keeps its messages. */
	public static String getClientId() {
		return Settings.Secure.getString(WinnerApplication.getInstance().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/** The name of an exchange type code: "1" 上海, "2" 深圳, ...; other codes as they are. */
	public static String getExchangeTypeName(CharSequence exchangeType) {
		String type = String.valueOf(exchangeType);
		if ("1".equals(type)) {
			return "上海";
		} else if ("2".equals(type)) {
			return "深圳";
		} else if ("D".equals(type)) {
			return "沪B";
		} else if ("H".equals(type)) {
			return "深B";
		} else if ("9".equals(type)) {
			return "股转";
		} else if ("O1".equals(type)) {
			return "柜台";
		}
		return type;
	}

	/**
	 * Offers the market entrust properties of the exchange in the screen's market entrust form
	 * (trade_entrust_view); withLimit puts the limit order ("0") first.
	 */
	public static void prepareMarketEntrust(String exchangeType, Activity activity, boolean withLimit) {
		String[] names;
		String[] props;
		if ("1".equals(exchangeType)) {
			names = new String[] { "限价委托", "五档即成剩撤", "五档即成转限价" };
			props = new String[] { "0", "a", "b" };
		} else {
			names = new String[] { "限价委托", "对手方最优价格", "本方最优价格", "即时成交剩余撤销", "五档即成剩撤", "全额成交或撤销" };
			props = new String[] { "0", "c", "d", "e", "f", "g" };
		}
		int from = withLimit ? 0 : 1;
		((TradeMarketEntrustView) activity.findViewById(R.id.trade_entrust_view)).setEntrustProps(
				Arrays.copyOfRange(names, from, names.length), Arrays.copyOfRange(props, from, props.length));
	}
}
