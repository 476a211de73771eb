package com.wellebex.winner.application.hsactivity.setting;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 关于. Opens with its title only.
 */
public class About extends AbstractActivity {
}
