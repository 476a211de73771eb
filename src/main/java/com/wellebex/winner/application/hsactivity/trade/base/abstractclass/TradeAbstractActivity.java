package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Base of the trade screens: an AbstractActivity whose content subclasses build in
 * onWellebexCreate.
 */
public abstract class TradeAbstractActivity extends AbstractActivity {
}
