package com.wellebex.winner.application.hsactivity.setting;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 系统设置. Opens with its title only.
 */
public class UserSetActivity extends AbstractActivity {
}
