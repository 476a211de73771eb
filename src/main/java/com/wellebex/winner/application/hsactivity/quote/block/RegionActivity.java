package com.wellebex.winner.application.hsactivity.quote.block;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 板块. Opens with its title only.
 */
public class RegionActivity extends AbstractActivity {
}
