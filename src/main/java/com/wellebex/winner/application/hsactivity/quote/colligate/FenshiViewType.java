package com.wellebex.winner.application.hsactivity.quote.colligate;

/**
 * What a ColligateFenshiView charts. An index line is drawn in one colour; a stock's line takes
 * the colour of its move against the previous close.
 */
public enum FenshiViewType {
	INDEX
}
