package com.wellebex.winner.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Plain decimal formatting: a number with a fixed count of decimals, rounded half up.
 */
public class NumberUtils {

	private NumberUtils() {
	}

	/** E.g. (12.345F, 2) gives "12.35" and (1200L, 2) gives "1200.00". */
	public static String formatNumber(Number number, int decimals) {
		return new BigDecimal(number.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	/** The number text with that many decimals; a text that is not a number comes back unchanged. */
	public static String formatDecimal(String text, int decimals) {
		try {
			return new BigDecimal(text.trim()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return text;
		}
	}
}
