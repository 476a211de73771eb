package com.wellebex.winner.application.hsactivity.quote.sort;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 全球指数. Opens with its title only.
 */
public class GlobalIndexActivity extends AbstractActivity {
}
