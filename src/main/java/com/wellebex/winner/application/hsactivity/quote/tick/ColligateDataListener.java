package com.wellebex.winner.application.hsactivity.quote.tick;

/**
 * The +/- stepper of the tick list: moves the requested ticks by a number of ticks.
 */
interface ColligateDataListener {

	/** Older ticks: num more are skipped back from the newest. */
	void onIncrease(short num);

	/** Newer ticks: num fewer are skipped. */
	void onDecrease(short num);
}
