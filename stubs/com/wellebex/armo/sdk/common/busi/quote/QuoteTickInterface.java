package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Stand-in for the SDK's tick list interface (QuoteStockTickPacket and its kinds): a cursor over
 * the ticks of the selected code, moved by next() from before the first tick.
 */
public interface QuoteTickInterface {

	/** Selects the ticks of this code; false when the answer has none of it. */
	boolean setAnsCodeInfo(CodeInfo codeInfo);

	int getDataSize();

	/** Moves the cursor before the first tick. */
	void setPreviousIndex();

	boolean hasNext();

	/** Moves the cursor to the next tick. */
	void next();

	/** Shares dealt in the tick. */
	long getVolume();

	float getPrice();

	/** The trading minute of the tick (0 is 9:30, 120 is 11:30, 121 is 13:01, 240 is 15:00). */
	int getMinutes();

	/** The best bid at the tick. */
	float getBuyPrice();

	/** The best offer at the tick. */
	float getSellPrice();
}
