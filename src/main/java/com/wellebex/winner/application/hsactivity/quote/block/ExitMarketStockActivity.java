package com.wellebex.winner.application.hsactivity.quote.block;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 退市整理. Opens with its title only.
 */
public class ExitMarketStockActivity extends AbstractActivity {
}
