package com.wellebex.winner.application.hsactivity.quote.indexs;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 大盘指数. Opens with its title only.
 */
public class DapanStockActivity extends AbstractActivity {
}
