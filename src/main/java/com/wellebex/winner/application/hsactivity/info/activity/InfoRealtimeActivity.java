package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 实时资讯. Opens with its title only.
 */
public class InfoRealtimeActivity extends AbstractActivity {
}
