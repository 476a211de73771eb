package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 资讯服务. Opens with its title only.
 */
public class InfoServiceMainActivity extends AbstractActivity {
}
