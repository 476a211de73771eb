package com.wellebex.armo.sdk.common.busi.quote.fields;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the SDK's ex-rights records, the answer of QuoteSimpleXR. */
public final class XR {

	private XR() {
	}

	/** The ex-rights events of one code, oldest first. */
	public static class AnsXR {
		public List<XRItem> xrItemList = new ArrayList<XRItem>();
	}

	/**
	 * One ex-rights event: its day as the seconds since 1970 at 12:00 UTC of that day, and per share
	 * the cash dividend (yuan), the bonus shares and the rights shares offered at rightsPrice.
	 */
	public static class XRItem {
		public long time;
		public float cash;
		public float bonus;
		public float rights;
		public float rightsPrice;
	}
}
