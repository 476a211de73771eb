package com.wellebex.winner.application.hsactivity.quote.sort;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 外盘排名. Opens with its title only.
 */
public class OuterDiscActivity extends AbstractActivity {
}
