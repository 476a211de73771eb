package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 资讯页面. Opens with its title only.
 */
public class InfoHybridActivity extends AbstractActivity {
}
