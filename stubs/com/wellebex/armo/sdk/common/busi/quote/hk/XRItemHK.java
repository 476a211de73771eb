package com.wellebex.armo.sdk.common.busi.quote.hk;

/**
 * Stand-in for the SDK's Hong Kong ex-rights event: the ex-date (yyyyMMdd), the cash dividend per
 * share and the split, the shares after it per share before (2 for one into two, 1 for none).
 */
public class XRItemHK {
	public int exDate;
	public float cash;
	public float split;
}
