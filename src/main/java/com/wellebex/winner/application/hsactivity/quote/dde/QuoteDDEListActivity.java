package com.wellebex.winner.application.hsactivity.quote.dde;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * DDE决策. Opens with its title only.
 */
public class QuoteDDEListActivity extends AbstractActivity {
}
