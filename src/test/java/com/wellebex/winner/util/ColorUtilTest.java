package com.wellebex.winner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Red for a rise, green for a fall: the exact values the home's strip and lists compare with. */
public class ColorUtilTest {

	@Test
	public void priceColourFollowsTheDirection() {
		assertEquals(0xFFFF1717, ColorUtil.getPriceColor(10.5f, 10f));
		assertEquals(0xFF17E100, ColorUtil.getPriceColor(9.5f, 10f));
		assertNotEquals(0xFFFF1717, ColorUtil.getPriceColor(10f, 10f));
		assertNotEquals(0xFF17E100, ColorUtil.getPriceColor(10f, 10f));
	}
}
