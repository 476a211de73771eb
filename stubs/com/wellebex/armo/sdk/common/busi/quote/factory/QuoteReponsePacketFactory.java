/*
 * Picks the answer's packet class by the "fid" that BizPacket.parse reads from the bytes, then
 * passes the same bytes to that class's byte-array constructor; an unlisted id gives null.
 */
package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.BizPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDynAuctionTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;

/** Stand-in for the SDK's factory that turns one answer (a combo's part) into its packet. */
public final class QuoteReponsePacketFactory {

	private QuoteReponsePacketFactory() {
	}

	/** The packet of the answer's function id, or null for an id it does not know. */
	public static QuotePacket getQuotePacket(byte[] bytes) {
		switch (BizPacket.parse(bytes).optInt("fid")) {
		case QuoteFieldsPacket.FUNCTION_ID: return new QuoteFieldsPacket(bytes);
		case QuoteRealTimePacket.FUNCTION_ID: return new QuoteRealTimePacket(bytes);
		case QuoteRtdAutoPacket.FUNCTION_ID: return new QuoteRtdAutoPacket(bytes);
		case QuoteTrendPacket.FUNCTION_ID: return new QuoteTrendPacket(bytes);
		case QuoteLeadTrendPacket.FUNCTION_ID: return new QuoteLeadTrendPacket(bytes);
		case QuoteKlinePacket.FUNCTION_ID: return new QuoteKlinePacket(bytes);
		case QuoteSimpleXR.FUNCTION_ID: return new QuoteSimpleXR(bytes);
		case QuoteSimpleXRHK.FUNCTION_ID: return new QuoteSimpleXRHK(bytes);
		case QuoteHisTrendPacket.FUNCTION_ID: return new QuoteHisTrendPacket(bytes);
		case QuoteCurrDayTickQueryPacket.FUNCTION_ID: return new QuoteCurrDayTickQueryPacket(bytes);
		case QuoteLimitTickPacket.FUNCTION_ID: return new QuoteLimitTickPacket(bytes);
		case QuoteDynAuctionTickPacket.FUNCTION_ID: return new QuoteDynAuctionTickPacket(bytes);
		default: return null;
		}
	}
}
