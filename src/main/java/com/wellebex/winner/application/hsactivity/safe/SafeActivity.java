package com.wellebex.winner.application.hsactivity.safe;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 安全中心. Opens with its title only.
 */
public class SafeActivity extends AbstractActivity {
}
