package com.wellebex.armo.quote;

/**
 * Stand-in for the SDK's security record. The app only declares fields of this type and never
 * uses them, so it carries nothing.
 */
public class StockInfo {
}
