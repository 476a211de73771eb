package com.wellebex.winner.application.hsactivity.quote.fund;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 基金. Opens with its title only.
 */
public class FundMarketActivity extends AbstractActivity {
}
