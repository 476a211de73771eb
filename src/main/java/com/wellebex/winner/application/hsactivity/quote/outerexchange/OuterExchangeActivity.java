package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 外汇. Opens with its title only.
 */
public class OuterExchangeActivity extends AbstractActivity {
}
