package com.wellebex.winner.application.hsactivity.quote.hk;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 港股. Opens with its title only.
 */
public class HKMainBordActivity extends AbstractActivity {
}
