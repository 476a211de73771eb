package com.wellebex.winner.util;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.winner.application.base.WinnerApplication;

/**
 * Colours of the quote screens: red for a rise, green for a fall, and the chart palette that the
 * K-line, tick and head views paint with (on a dark background).
 */
public class ColorUtil {

	/** A rise (red). Callers compare with this exact value. */
	private static final int UP_COLOR = 0xFFFF1717;
	/** A fall (green). Callers compare with this exact value. */
	private static final int DOWN_COLOR = 0xFF17E100;
	/** Neither rise nor fall. */
	private static final int NEUTRAL_COLOR = 0xFF808080;

	/** Rising and falling bars: [0] rise, [1] fall. */
	public static int[] riseFallColors = { UP_COLOR, DOWN_COLOR };
	/** The three moving-average lines. */
	public static int[] maColors = { 0xFFFFFFFF, 0xFFFFFF00, 0xFFFF00FF };
	/** The lines of an indicator, indexed MA_1 to MA_3. */
	public static int[] indexColors = { 0xFFFFFFFF, 0xFFFFFF00, 0xFFFF00FF };
	/** Price lines: [0] the price. */
	public static int[] lineColors = { 0xFFFFFFFF };

	public static int textColor = 0xFFCCCCCC;
	public static int axisTextColor = 0xFFCCCCCC;
	public static int gridColor = 0xFF7A0000;
	public static int cursorColor = 0xFFFFFFFF;
	public static int cursorTextColor = 0xFF000000;
	public static int dateTextColor = 0xFF666666;
	public static int dateLabelColor = 0xFF1C3C6C;

	private ColorUtil() {
	}

	/** UP_COLOR above the reference, DOWN_COLOR below it, NEUTRAL_COLOR otherwise. */
	public static int getPriceColor(float price, float reference) {
		if (price > reference) {
			return UP_COLOR;
		} else if (price < reference) {
			return DOWN_COLOR;
		}
		return NEUTRAL_COLOR;
	}

	/** The colour of the order ratio (委比) and difference: its sign against 0. */
	public static int getWeiBiColor(QuoteRealTimePacket packet) {
		float weiBi;
		try {
			weiBi = Float.parseFloat(packet.getWeiBi().replace("%", "").trim());
		} catch (RuntimeException e) {
			return NEUTRAL_COLOR;
		}
		return getPriceColor(weiBi, 0);
	}

	/** A colour resource of the app. */
	public static int getColor(int resId) {
		return WinnerApplication.getInstance().getResources().getColor(resId);
	}
}
