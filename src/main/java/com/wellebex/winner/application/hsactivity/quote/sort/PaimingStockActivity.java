package com.wellebex.winner.application.hsactivity.quote.sort;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 排行榜. Opens with its title only.
 */
public class PaimingStockActivity extends AbstractActivity {
}
