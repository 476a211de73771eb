package com.wellebex.armo.sdk.common.busi.tool;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

/** Stand-in for the SDK's quote helpers. */
public final class QuoteTool {

	private QuoteTool() {
	}

	/** The lot size of the code's type (init data), 100 when the type is unknown. */
	public static int getDefaultHand(CodeInfo codeInfo) {
		SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(codeInfo.getCodeType());
		return type == null ? 100 : type.hand;
	}
}
