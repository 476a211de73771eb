package com.wellebex.armo.sdk.common.busi.quote.hk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the SDK's Hong Kong ex-rights events of one code (QuoteSimpleXRHK), oldest first. */
public class AnsXRHK {
	public List<XRItemHK> xrItemList = new ArrayList<XRItemHK>();
}
