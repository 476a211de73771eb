package com.wellebex.winner.application.hsactivity.quote.option;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 个股期权. Opens with its title only.
 */
public class StockOptionActivity extends AbstractActivity {
}
