package com.wellebex.winner.quote;

import java.util.List;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/** A part of a screen that follows the pushed real-time data of some codes (QuoteRegistry). */
public interface QuoteDataListener {

	/** The codes to follow; may be null. */
	List<CodeInfo> getCodeInfos();

	/** One push (function 101) with the followed codes' real-time data, on the main thread. */
	void onAutoPush(QuoteRtdAutoPacket packet);
}
