package com.wellebex.winner.application.hsactivity.quote.outerplate;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 外盘. Opens with its title only.
 */
public class OuterPlateActivity extends AbstractActivity {
}
